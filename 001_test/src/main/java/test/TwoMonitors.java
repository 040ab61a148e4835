/*
 * Captures every attached display and saves the pixels as GIF files through Util.saveImageToFile.
 * study1 captures each screen separately with a Robot bound to that device, while study2 unions
 * all screen bounds into one rectangle and captures it in a single shot.
 */
package test;

import java.awt.AWTException;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import punchy.Util;

public class TwoMonitors {
    public static void main(String[] args) throws Exception {
        study1();
        study2();
    }

    public static void study1() throws AWTException {
        // Check what screens are available
        GraphicsEnvironment graphenv = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] screens = graphenv.getScreenDevices();
        System.out.println("We have " + screens.length + " screens");
        for (int i = 0; i < screens.length; i++) {
            System.out.println("Image no " + i + " for " + screens[i].getIDstring());

            // These bounds are in virtual-desktop coordinates, so a second screen usually has a
            // non-zero origin.
            Rectangle bounds = screens[i].getDefaultConfiguration().getBounds();

            System.out.println("Rectangle: " + bounds);
            Robot rob = new Robot(screens[i]);
            BufferedImage capture = rob.createScreenCapture(bounds);

            Util.saveImageToFile(capture, "study1_" + i, "xxx", "gif");
        }
    }

    public static void study2() throws AWTException {
        // Check what screens are available
        GraphicsEnvironment graphenv = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] screens = graphenv.getScreenDevices();
        System.out.println("We have " + screens.length + " screens");

        // The zero-size seed still counts as the point 0,0, so the union includes the origin;
        // screens 0,0,1920x1080 and 1920,0,1280x1024 give 0,0,3200x1080.
        Rectangle screenRect = new Rectangle(0, 0, 0, 0);
        for (int i = 0; i < screens.length; i++) {
            System.out.println("Image no " + i + " for " + screens[i].getIDstring());

            Rectangle tmpRect = screens[i].getDefaultConfiguration().getBounds();

            System.out.println("Rectangle: " + tmpRect);

            screenRect = screenRect.union(tmpRect);

        }
        // A Robot on the default screen captures the whole combined rectangle in one call.
        Robot rob = new Robot();
        BufferedImage capture = rob.createScreenCapture(screenRect);
        Util.saveImageToFile(capture, "study2_", "xxx", "gif");
    }
}
