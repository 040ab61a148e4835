package punchy;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Helpers for the bundled images and fonts, the browser and image files.
 */
public class Util {

  private static Logger log = Logger.getLogger(Util.class.getCanonicalName());

  /**
   * Returns a bundled image, e.g. "logo_48.png", as an icon.
   */
  public static ImageIcon getIcon(String name) {
    return new ImageIcon(Util.class.getResource("images/" + name));
  }

  /**
   * Returns the URL of a bundled font, e.g. "Roboto-Light.ttf".
   */
  public static URL getFont(String name) {
    return Util.class.getResource("fonts/" + name);
  }

  /**
   * Opens the page in the user's browser; a failure is logged.
   */
  public static void openPage(String url) {
    log.info("Opening " + url);
    try {
      java.awt.Desktop.getDesktop().browse(new URI(url));
    } catch (Exception ex) {
      log.log(Level.WARNING, "Could not open " + url, ex);
    }
  }

  /**
   * Writes the image in the given format (e.g. "gif") to a new temporary file and logs its path.
   */
  public static void saveImageToFile(BufferedImage image, String prefix, String suffix, String format) {
    try {
      File file = File.createTempFile(prefix, suffix + "." + format);
      ImageIO.write(image, format, file);
      log.info("Image saved to " + file);
    } catch (IOException ex) {
      log.log(Level.WARNING, "Could not save the image", ex);
    }
  }
}
