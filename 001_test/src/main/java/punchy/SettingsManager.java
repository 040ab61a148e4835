package punchy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The user's settings, kept in ~/.punchy/settings.properties.
 */
public class SettingsManager {

  private static Logger log = Logger.getLogger(SettingsManager.class.getCanonicalName());

  private static final File FILE = new File(System.getProperty("user.home"), ".punchy/settings.properties");

  /**
   * Loaded at most once per run; every caller gets and changes this same object.
   */
  private static Properties settings;

  /**
   * Returns the settings, loaded from the file at the first call; empty when there is no file.
   */
  public static synchronized Properties getSettings() {
    if (settings == null) {
      settings = new Properties();
      if (FILE.exists()) {
        // A read failure is only logged and the file is not read again; the settings keep whatever
        // was loaded.
        try (InputStream in = new FileInputStream(FILE)) {
          settings.load(in);
        } catch (IOException ex) {
          log.log(Level.WARNING, "Could not read " + FILE, ex);
        }
      }
    }
    return settings;
  }

  /**
   * Returns one setting, or null.
   */
  public static String get(String key) {
    return getSettings().getProperty(key);
  }

  /**
   * Writes the settings back to their file; the password only when the user asked to be remembered.
   */
  public static synchronized void saveSettings() {
    FILE.getParentFile().mkdirs();
    // A copy, so dropping the password below leaves it in the settings in use.
    Properties stored = (Properties) getSettings().clone();
    // parseBoolean ignores case, so "True" keeps the password; an absent or any other value drops
    // it.
    if (!Boolean.parseBoolean(stored.getProperty("rememberMe"))) {
      stored.remove("password");
    }
    try (OutputStream out = new FileOutputStream(FILE)) {
      stored.store(out, "ABC Time Tracking");
    } catch (IOException ex) {
      log.log(Level.WARNING, "Could not write " + FILE, ex);
    }
  }
}
