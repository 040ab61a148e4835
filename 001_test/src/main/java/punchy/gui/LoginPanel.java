/*
 * Builds a white Swing sign-in form with email and password fields, two checkboxes and a sign-in
 * button, and fills them from the persisted settings when "remember me" was saved as true.
 * actionPerformed receives every click and hands it to one of three handlers, and each handler
 * writes its flags into the settings object and saves it at once. Sign-in first checks that the
 * saved "server" value parses as a URL, then stores the credentials and flags and asks the
 * parent's connection manager to log in. On success the parent switches to its daily view; on
 * failure an error sound plays and the translated last error is shown.
 */
package punchy.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import punchy.ConnectionManager;
import punchy.I18N;
import punchy.SettingsManager;
import punchy.SimpleAudioPlayer;
import punchy.Util;
import punchy.gui.lookandfeel.ABCMetalLookAndFeel;

/**
 * Login panel, this is the implementation of the Login frame
 */
public class LoginPanel extends JPanel implements ActionListener {

  /**
   * One logger per class, named after the canonical class name.
   */
  private static Logger log = Logger.getLogger(LoginPanel.class.getCanonicalName());

  /**
   * Owning window; sign-in uses its cm field to log in and its switchToDaily method after a
   * successful login.
   */
  private Desktop parent;
  private JCheckBox automaticSignCheckbox;//NOSONAR
  private JTextField emailTextField;//NOSONAR
  private JLabel serverLabel;//NOSONAR
  private JLabel logoLabel;//NOSONAR
  private JLabel emailLabel;//NOSONAR
  private JLabel passwordLabel;//NOSONAR
  private JPasswordField passwordTextField;//NOSONAR
  private JCheckBox rememberMeCheckbox;//NOSONAR
  private JTextField serverTextField;

  /**
   * Public so other code can reach the button; actionPerformed matches click sources against this
   * exact instance.
   */
  public JButton signInButton;//NOSONAR

  public JLabel forgotPassword;

  /**
   * Creates the login panel
   */
  public LoginPanel(final Desktop parent) {
    // The parent must be set before any click can reach onSignInButton, which dereferences it.
    this.parent = parent;
    guiInit();
  }

  /**
   * Builds the components of the panel and restores the remembered settings.
   */
  void guiInit() {

    // Read once here, only to restore the remembered values into the new components.
    Properties settings = SettingsManager.getSettings();

    setLayout(new BorderLayout());
    setBorder(new EmptyBorder(0, 8, 4, 8));
    setBackground(Color.WHITE);

    // Logo panel
    JPanel logoContent = new JPanel();
    logoContent.setBackground(Color.WHITE);

    logoLabel = new JLabel();
    logoLabel.setIcon(Util.getIcon("en-logo-light-abc.png")); // NOI18N

    JPanel logoContainer = new JPanel();
    logoContainer.setBorder(BorderFactory.createEmptyBorder(15, 5, 0, 5));
    logoContainer.add(logoLabel);
    logoContent.add(logoContainer);

    JPanel content = new JPanel();
    // Eight rows in one column, 1 px horizontal and 2 px vertical gaps; exactly eight components
    // are added below (two labels, two fields, two checkboxes, the button and the link label), so
    // each gets one equal-height row.
    content.setLayout(new GridLayout(8,1,1,2));
    content.setBackground(Color.WHITE);

    serverLabel = new JLabel();
    serverLabel.setForeground(Color.WHITE);
    // HTML text lets the gray "[?]" marker sit beside the translated caption; the tooltip carries
    // the help text.
    serverLabel.setText("<html>" + I18N.getInstance().getString("server")
        + " <font color=\"gray\">[?]</font></html>");

    serverLabel.setToolTipText(I18N.getInstance().getString("serverHelp"));

    Font f = new Font(Font.SANS_SERIF, Font.PLAIN, 22);

    serverTextField = new JTextField();
    serverTextField.setFont(f);

    emailLabel = new JLabel();

    emailLabel.setText(I18N.getInstance().getString("email"));
    content.add(emailLabel); // NOI18N

    emailTextField = new JTextField();
    // Wraps whatever border the look and feel installed with 5 px padding on every side, so the
    // line border from the look and feel stays visible.
    emailTextField.setBorder(BorderFactory.createCompoundBorder(
        emailTextField.getBorder(), BorderFactory.createEmptyBorder(5,5,5,5)));
    content.add(emailTextField);

    passwordLabel = new JLabel();
    passwordLabel.setText(I18N.getInstance().getString("password")); // NOI18N
    content.add(passwordLabel);

    passwordTextField = new JPasswordField();
    passwordTextField.setBorder(BorderFactory.createCompoundBorder(
        passwordTextField.getBorder(), BorderFactory.createEmptyBorder(5,5,5,5)));
    content.add(passwordTextField);

    rememberMeCheckbox = new JCheckBox();
    rememberMeCheckbox.setText(I18N.getInstance().getString("rememberMe")); // NOI18N
    content.add(rememberMeCheckbox);

    automaticSignCheckbox = new JCheckBox();
    // Stays disabled until "remember me" is selected, either by the restore block below or by
    // onRememberMe.
    automaticSignCheckbox.setEnabled(false);
    automaticSignCheckbox.setText(I18N.getInstance().getString("autoSign")); // NOI18N
    content.add(automaticSignCheckbox);

    Color color = UIManager.getColor("Button.background");
    log.info("Login button background color before: " + color);

    signInButton = new JButton();
    signInButton.setText(I18N.getInstance().getString("signIn"));
    signInButton.setSize(100,100);
    content.add(signInButton);

    forgotPassword = new JLabel("Forgot password?");
    forgotPassword.setForeground(ABCMetalLookAndFeel.COLOR_PALETTE_GREEN_MAIN);
    forgotPassword.setFont(ABCMetalLookAndFeel.FONT_LABEL.deriveFont(13f));
    forgotPassword.addMouseListener(new MouseAdapter(){
      @Override public void mouseClicked(MouseEvent e) {
        // The URL is built from the saved "server" setting at click time, so it follows later
        // changes to that setting.
        Util.openPage(SettingsManager.get("server") + "/forgotPassword.php");
      }
    });
    forgotPassword.setHorizontalAlignment(SwingConstants.CENTER);
    content.add(forgotPassword);

    // Add them to main panel
    add(logoContent, BorderLayout.NORTH);
    add(content, BorderLayout.CENTER);

    // Restores only when the key exists and parses as true; Boolean.parseBoolean ignores case, so
    // the "True" the handlers write parses as true, while any other text, including a missing
    // value, gives false.
    if (settings.containsKey("rememberMe")) {
      boolean rememberMe = Boolean.parseBoolean(
          settings.getProperty("rememberMe")
      );
      log.info("Remember me is : " + rememberMe);
      if (rememberMe) {
        rememberMeCheckbox.setSelected(true);
        automaticSignCheckbox.setEnabled(true);
        // Each remembered key is optional and restored independently, so a partial settings file
        // leaves the other fields empty.
        if (settings.containsKey("server")) {
          serverTextField.setText(
            settings.getProperty("server")
          );
        }
        if (settings.containsKey("email")) {
          emailTextField.setText(
              settings.getProperty("email")
          );
        }
        if (settings.containsKey("password")) {
          passwordTextField.setText(
              settings.getProperty("password")
          );
        }
        if (settings.containsKey("autoLogin")) {
          automaticSignCheckbox.setSelected(
              Boolean.parseBoolean(
                  settings.getProperty("autoLogin")
              )
          );
        }
      }
    }

    // Listeners are attached only after the restore step.
    rememberMeCheckbox.addActionListener(this);
    automaticSignCheckbox.addActionListener(this);
    signInButton.addActionListener(this);

  }

  void onSignInButton() {
    String serverAddress = SettingsManager.get("server");
    URL url = null;
    try {
      // A malformed server value shows the parser's message and returns before any setting is
      // changed or saved.
      url = new URL(serverAddress);
    } catch (MalformedURLException ex) {
      JOptionPane.showMessageDialog(this, "URL is not correct! \n Reason: " + ex.getMessage());
      return;
    }

    Properties settings = SettingsManager.getSettings();

    log.info("Server address is: " + serverAddress + " domain is:" + url.toString());
    settings.setProperty("server", serverAddress);
    // Email and password are trimmed before storing, so surrounding spaces never reach the saved
    // settings.
    settings.setProperty("email", emailTextField.getText().trim());
    settings.setProperty("password", new String(passwordTextField.getPassword()).trim());

    // With "remember me" off both flags are forced to "False", so automatic login can only stay on
    // while "remember me" is on.
    if(rememberMeCheckbox.isSelected()){
      log.info("Remember me is checked");
      settings.setProperty("rememberMe", "True");

      if(automaticSignCheckbox.isSelected()){
        log.info("Automatic is selected");
        settings.setProperty("autoLogin", "True");
      }else{
        log.info("Automatic is NOT selected");
        settings.setProperty("autoLogin", "False");
      }
    }else{
      log.info("Remember me not unchecked (auto also will be disabled)");
      settings.setProperty("rememberMe", "False");
      settings.setProperty("autoLogin", "False");
    }

    // Saved before the login attempt, so the entered values persist even when login fails.
    SettingsManager.saveSettings();

    if (parent.cm.loginExe(0)) { // Authenticated and signed in
      parent.switchToDaily();
    } else {
      SimpleAudioPlayer.error();
      // LAST_ERROR is static on ConnectionManager and is read after loginExe returns; it is passed
      // through I18N.tr before display.
      Desktop.showMessageBox(this, JOptionPane.INFORMATION_MESSAGE, null,
          I18N.tr(ConnectionManager.LAST_ERROR), null);
      log.warning("Login failed. Reason = [" + ConnectionManager.LAST_ERROR + ']');
    }

  }

  /**
   * Unchecking clears, disables and persists automatic login as off, matching the rule that
   * automatic login needs "remember me".
   */
  void onRememberMe () {

    log.info("Remember me checkbox was clicked!");
    Properties settings = SettingsManager.getSettings();

    if (rememberMeCheckbox.isSelected()) {
      settings.setProperty("rememberMe", "True");
      automaticSignCheckbox.setEnabled(true);
    } else {
      settings.setProperty("rememberMe", "False");
      settings.setProperty("autoLogin", "False");
      automaticSignCheckbox.setEnabled(false);
      automaticSignCheckbox.setSelected(false);
    }

    SettingsManager.saveSettings();

  }

  /**
   * Reached only while the checkbox is enabled, which the other handlers tie to "remember me"
   * being selected.
   */
  void onAutomaticSign(){

    Properties settings = SettingsManager.getSettings();

    if(automaticSignCheckbox.isSelected()){
      settings.setProperty("autoLogin", "True");
    }else{
      settings.setProperty("autoLogin", "False");
    }

    SettingsManager.saveSettings();

  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Dispatch by object identity; events from any other source are ignored.
    if (e.getSource() == signInButton) {
      onSignInButton();
    } else if (e.getSource() == rememberMeCheckbox) {
      onRememberMe();
    } else if (e.getSource() == automaticSignCheckbox) {
      onAutomaticSign();
    }
  }

}
