/*
 * Metal menu bar delegate that paints the standard bar, then draws a corner-to-corner diagonal and
 * a text label over it.
 */
package punchy.gui.lookandfeel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalMenuBarUI;

public class ABCMetalMenuBarUI extends MetalMenuBarUI {

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
    }

    @Override
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // Drawing after super.paint puts the line and text on top of the normal menu bar.
        super.paint(g, c);
        Graphics2D g2 = (Graphics2D) g;
        int w = c.getWidth();
        int h = c.getHeight();
        g2.setBackground(Color.BLACK);
        g2.drawLine(0, 0, w, h);
        g2.drawString("Hello", 10, 10);
    }
}
