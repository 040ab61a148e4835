package punchy.gui.lookandfeel;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollBarUI;

/**
 * Scroll bar whose track has a border in the look and feel's "trackBorderColor".
 */
public class ABCMetalScrollBarUI extends MetalScrollBarUI {

    /**
     * Creates the UI of a scroll bar; UIManager calls it.
     */
    public static ComponentUI createUI(JComponent c) {
        return new ABCMetalScrollBarUI();
    }

    @Override
    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
        super.paintTrack(g, c, trackBounds);
        g.setColor(UIManager.getColor("trackBorderColor"));
        g.drawRect(trackBounds.x, trackBounds.y, trackBounds.width - 1, trackBounds.height - 1);
    }
}
