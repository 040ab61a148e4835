package punchy.gui;

import java.awt.Component;
import java.time.LocalDate;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import punchy.ConnectionManager;
import punchy.SettingsManager;
import punchy.gui.lookandfeel.ABCMetalLookAndFeel;

/**
 * The main window of ABC Time Tracking, and the program's start.
 */
public class Desktop extends JFrame {

  private static Logger log = Logger.getLogger(Desktop.class.getCanonicalName());

  ConnectionManager cm = new ConnectionManager();

  LoginPanel loginPanel;

  /**
   * Creates the main window with the login panel in it.
   */
  public Desktop() {
    super("ABC Time Tracking");
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    loginPanel = new LoginPanel(this);
    setContentPane(loginPanel);
    pack();
    setLocationRelativeTo(null);
  }

  /**
   * Starts the program on the event thread.
   */
  public static void main(String[] args) {
    SwingUtilities.invokeLater(Desktop::start);
  }

  /**
   * Installs the ABC look and feel and shows the main window; signs in at once when the settings
   * say so.
   */
  static Desktop start() {
    try {
      UIManager.setLookAndFeel(new ABCMetalLookAndFeel());
    } catch (Exception ex) {
      log.log(Level.WARNING, "Could not install the ABC look and feel", ex);
    }
    Desktop desktop = new Desktop();
    desktop.setVisible(true);
    if (Boolean.parseBoolean(SettingsManager.get("rememberMe"))
        && Boolean.parseBoolean(SettingsManager.get("autoLogin"))) {
      desktop.loginPanel.signInButton.doClick();
    }
    return desktop;
  }

  /**
   * Replaces the login panel by the daily view of the signed-in user.
   */
  public void switchToDaily() {
    JPanel daily = new JPanel();
    daily.add(new JLabel(SettingsManager.get("email") + " - " + LocalDate.now()));
    setContentPane(daily);
    revalidate();
    repaint();
  }

  /**
   * Shows a message in a dialog.
   * @param type the JOptionPane message type
   */
  public static void showMessageBox(Component parent, int type, String title, String message, Icon icon) {
    JOptionPane.showMessageDialog(parent, message, title, type, icon);
  }
}
