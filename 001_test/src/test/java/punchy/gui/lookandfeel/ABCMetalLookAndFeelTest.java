/*
 * Installs ABCMetalLookAndFeel through UIManager and checks the defaults it sets: the button font
 * and label size, two colours, the UI class of new scroll bars and the width of the information
 * icon.
 */
package punchy.gui.lookandfeel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import javax.swing.JScrollBar;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/**
 * The ABC look and feel, installed in Swing as the client installs it.
 */
class ABCMetalLookAndFeelTest {

    @Test
    void installsRobotoFontsPaletteColoursScrollBarUIAndLogo() throws Exception {
        UIManager.setLookAndFeel(new ABCMetalLookAndFeel());

        assertEquals("Roboto Light", UIManager.getFont("Button.font").getFontName());
        assertEquals(16, UIManager.getFont("Label.font").getSize());
        assertEquals(ABCMetalLookAndFeel.hex2Rgb("#9FB427"), UIManager.getColor("Button.background"));
        assertEquals(ABCMetalLookAndFeel.COLOR_PALETTE_GREEN_D_2, UIManager.getColor("ScrollBar.thumb"));
        // A scroll bar created after installation takes its UI from the new defaults.
        assertInstanceOf(ABCMetalScrollBarUI.class, new JScrollBar().getUI());
        assertEquals(48, UIManager.getIcon("OptionPane.informationIcon").getIconWidth());
    }
}
