/*
 * Saves a 30 by 20 image as GIF through Util.saveImageToFile and finds the new file in the
 * temporary directory by its name.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * Saving screen captures to image files.
 */
class UtilTest {

    @Test
    void savesTheImageAsGifInANewTemporaryFile() throws Exception {
        // createTempFile puts random characters between the prefix and the suffix, so the file is
        // matched by its start and its end. The nanoTime prefix makes sure exactly one file
        // matches.
        String prefix = "utiltest" + System.nanoTime();
        Util.saveImageToFile(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), prefix, "xxx", "gif");

        File[] saved = new File(System.getProperty("java.io.tmpdir")).listFiles(
                (dir, name) -> name.startsWith(prefix) && name.endsWith("xxx.gif"));
        assertEquals(1, saved.length);
        BufferedImage read = ImageIO.read(saved[0]);
        assertEquals(30, read.getWidth());
        assertEquals(20, read.getHeight());
        saved[0].delete();
    }
}
