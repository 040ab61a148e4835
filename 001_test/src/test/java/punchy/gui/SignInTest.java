/*
 * Drives sign-in end to end against a SignInServer on a free local port with one account, with the
 * settings pointed at it before each test. Windows are started and clicked on the event thread.
 * Results are read from the component tree and from the settings file in the home directory, which
 * these tests write.
 */
package punchy.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import punchy.ConnectionManager;
import punchy.SettingsManager;
import stubs.signin.SignInServer;

/**
 * Signing in through the main window and its login panel, against the stand-in sign-in server.
 */
class SignInTest {

    private static HttpServer server;

    @BeforeAll
    static void startServer() throws Exception {
        Properties accounts = new Properties();
        accounts.setProperty("ann@example.com", "secret");
        server = SignInServer.start(0, accounts);
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    @BeforeEach
    void pointAtServer() {
        // Only the cached in-memory settings are cleared, which keeps values like rememberMe set
        // by one test out of the next; the file keeps what earlier tests saved.
        SettingsManager.getSettings().clear();
        SettingsManager.getSettings().setProperty("server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Test
    void knownAccountSwitchesToDailyView() throws Exception {
        Desktop desktop = onEdt(() -> {
            Desktop started = Desktop.start();
            signIn(started, "ann@example.com", "secret");
            return started;
        });
        assertTrue(find(desktop.getContentPane(), JLabel.class).get(0).getText().startsWith("ann@example.com"));
        desktop.dispose();
        // without remember me, the password stays out of the settings file
        assertNull(stored().getProperty("password"));
    }

    @Test
    void wrongPasswordAndUnreachableServerFailWithTheirReason() throws Exception {
        Properties settings = SettingsManager.getSettings();
        settings.setProperty("email", "ann@example.com");
        settings.setProperty("password", "wrong");
        // The server answers 401 for the wrong password, so loginExe returns false and sets the
        // wrong-credentials key.
        assertFalse(new ConnectionManager().loginExe(0));
        assertEquals("wrongCredentials", ConnectionManager.LAST_ERROR);

        // The socket is closed when the try block ends, which leaves a port on which nothing
        // listens, so the next sign-in cannot connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            settings.setProperty("server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        settings.setProperty("password", "secret");
        assertFalse(new ConnectionManager().loginExe(0));
        assertEquals("serverUnreachable", ConnectionManager.LAST_ERROR);
    }

    @Test
    void rememberMeAndAutomaticSignInAreStoredAndSignInAtNextStart() throws Exception {
        Desktop first = onEdt(() -> {
            Desktop started = Desktop.start();
            List<JCheckBox> boxes = find(started, JCheckBox.class);
            // The automatic sign-in box stays disabled until remember me is ticked; in the
            // component tree remember me comes first.
            assertFalse(boxes.get(1).isEnabled());
            boxes.get(0).doClick();
            assertTrue(boxes.get(1).isEnabled());
            boxes.get(1).doClick();
            return started;
        });
        Properties stored = stored();
        assertEquals("True", stored.getProperty("rememberMe"));
        assertEquals("True", stored.getProperty("autoLogin"));
        onEdt(() -> signIn(first, "ann@example.com", "secret"));
        first.dispose();

        // the next start reads the settings file again, fills in the fields and signs in by itself
        java.lang.reflect.Field loaded = SettingsManager.class.getDeclaredField("settings");
        // Resetting the private cached settings to null makes the next getSettings read the file
        // again, as a new program start would.
        loaded.setAccessible(true);
        loaded.set(null, null);
        // With rememberMe and autoLogin both true, Desktop.start clicks the sign-in button itself,
        // so the daily view appears without calling signIn.
        Desktop next = onEdt(Desktop::start);
        assertTrue(find(next.getContentPane(), JLabel.class).get(0).getText().startsWith("ann@example.com"));
        next.dispose();
    }

    private static Properties stored() throws Exception {
        Properties stored = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("user.home") + "/.punchy/settings.properties")) {
            stored.load(in);
        }
        return stored;
    }

    private static Object signIn(Desktop desktop, String email, String password) {
        find(desktop, JTextField.class).get(0).setText(email);
        find(desktop, JPasswordField.class).get(0).setText(password);
        desktop.loginPanel.signInButton.doClick();
        return null;
    }

    /** Runs the task on the event thread; a dialog that blocks it fails the test. */
    private static <T> T onEdt(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        SwingUtilities.invokeLater(future);
        return future.get(20, TimeUnit.SECONDS);
    }

    /**
     * Depth-first search of the component tree in getComponents order; a match that is also a
     * Container is searched further.
     */
    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }
}
