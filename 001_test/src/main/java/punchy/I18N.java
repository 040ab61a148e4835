package punchy;

import java.util.ResourceBundle;

/**
 * The translations of the user interface's texts, from the bundle punchy/messages.
 */
public class I18N {

  private static final I18N INSTANCE = new I18N();

  private final ResourceBundle bundle = ResourceBundle.getBundle("punchy.messages");

  /**
   * Returns the one instance.
   */
  public static I18N getInstance() {
    return INSTANCE;
  }

  /**
   * Returns the translation of a key.
   */
  public String getString(String key) {
    return bundle.getString(key);
  }

  /**
   * Returns the translation of a key.
   */
  public static String tr(String key) {
    return INSTANCE.getString(key);
  }
}
