/*
 * Extends the Metal look and feel with bundled TrueType fonts and a hex-defined color palette, all
 * built into static constants when the class is initialized. initClassDefaults swaps in custom
 * delegates for menu bars, menus and scroll bars. initComponentDefaults writes the fonts and
 * colors under Swing's per-component keys, and getDefaults adds an information icon afterward.
 * Other classes, such as the login panel, also read the public constants directly. A missing or
 * corrupt font file throws from loadFont during static initialization, so the class itself cannot
 * then be initialized.
 */
package punchy.gui.lookandfeel;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import punchy.Util;

/**
 * Extension of the MetalLookAndFeel to add Fonts and style to components
 */
public class ABCMetalLookAndFeel extends MetalLookAndFeel {

    /**
     * Listing of all the fonts from Roboto
     */
    public static final Font FONT_ROBOTO_BLACK = loadFont("Roboto-Black.ttf").deriveFont(Font.BOLD);
    /**
     * Font.ITALIC + Font.BOLD is 2 + 1 = 3, the same as ITALIC | BOLD because the style bits do
     * not overlap; deriveFont(int) changes only the style and keeps the size.
     */
    public static final Font FONT_ROBOTO_BLACK_ITALIC = loadFont("Roboto-BlackItalic.ttf").deriveFont(Font.ITALIC+Font.BOLD);
    public static final Font FONT_ROBOTO_BOLD = loadFont("Roboto-Bold.ttf").deriveFont(Font.BOLD);
    public static final Font FONT_ROBOTO_BOLD_ITALIC = loadFont("Roboto-BoldItalic.ttf").deriveFont(Font.ITALIC+Font.BOLD);
    public static final Font FONT_ROBOTO_ITALIC = loadFont("Roboto-Italic.ttf").deriveFont(Font.ITALIC);
    public static final Font FONT_ROBOTO_LIGHT = loadFont("Roboto-Light.ttf").deriveFont(Font.PLAIN);
    public static final Font FONT_ROBOTO_LIGHT_ITALIC = loadFont("Roboto-LightItalic.ttf").deriveFont(Font.ITALIC);
    public static final Font FONT_ROBOTO_MEDIUM = loadFont("Roboto-Medium.ttf").deriveFont(Font.PLAIN);
    public static final Font FONT_ROBOTO_MEDIUM_ITALIC = loadFont("Roboto-MediumItalic.ttf").deriveFont(Font.ITALIC);
    public static final Font FONT_ROBOTO_REGULAR = loadFont("Roboto-Regular.ttf").deriveFont(Font.PLAIN);
    public static final Font FONT_ROBOTO_THIN = loadFont("Roboto-Thin.ttf").deriveFont(Font.PLAIN);
    public static final Font FONT_ROBOTO_THIN_ITALIC = loadFont("Roboto-ThinItalic.ttf").deriveFont(Font.ITALIC);

    /**
     * Listing of the main colors for the palette
     */
    public static final Color COLOR_PALETTE_GREEN_MAIN = hex2Rgb("#9FB427");
    /**
     * Every palette color is parsed by hex2Rgb during class initialization, so a malformed string
     * here fails class loading with a NumberFormatException.
     */
    public static final Color COLOR_PALETTE_GREEN_D_2 = hex2Rgb("#7F901F");
    public static final Color COLOR_PALETTE_GREEN_L_1 = hex2Rgb("#A9BC3D");
    public static final Color COLOR_PALETTE_GREEN_L_8 = hex2Rgb("#EFF4D7");

    public static final Color COLOR_PALETTE_BLACK = hex2Rgb("#1E3231");
    public static final Color COLOR_PALETTE_BLACK_L_1 = hex2Rgb("#354746");

    public static final Color COLOR_PALETTE_RED = hex2Rgb("#CC3300");

    /**
     * The button styling for each state that the button can have
     */
    public static final Font ROBOTO_LIGHT_16 = FONT_ROBOTO_LIGHT.deriveFont(16f);
    /**
     * Font objects are immutable, so this alias and the other 16-point aliases share one instance.
     */
    public static final Font FONT_BUTTON = ROBOTO_LIGHT_16;

    // colors
    public static final Color COLOR_BUTTON_FOREGROUND = Color.WHITE;
    /**
     * Button colors reuse palette entries: the main green for the fill, a lighter green for the
     * pressed state and a darker green for the border.
     */
    public static final Color COLOR_BUTTON_BACKGROUND = COLOR_PALETTE_GREEN_MAIN;
    public static final Color COLOR_BUTTON_SELECTED = COLOR_PALETTE_GREEN_L_1;
    public static final Color COLOR_BUTTON_BORDER = COLOR_PALETTE_GREEN_D_2;

    /**
     * Styling for the checkbox
     */
    public static final Font FONT_CHECKBOX = ROBOTO_LIGHT_16;

    /**
     * Integer.valueOf with radix 16 accepts lowercase digits, so lowercase strings such as the one
     * two lines below parse the same as uppercase.
     */
    public static final Color COLOR_CHECKBOX_FOREGROUND = hex2Rgb("#212529");
    public static final Color COLOR_CHECKBOX_BACKGROUND = Color.WHITE;
    public static final Color FORM_BORDER_COLOR = hex2Rgb("#ced4da");

    /**
     * Styling for labels (foreground, background, etc..)
     */
    public static final Color FORM_LABEL_COLOR = hex2Rgb("#212529");
    public static final Font FONT_LABEL = ROBOTO_LIGHT_16;
    public static final Font FORM_SUBMIT_FONT = FONT_ROBOTO_MEDIUM.deriveFont(16f);

    public static final Color COLOR_LABEL_FOREGROUND = COLOR_PALETTE_BLACK;
    public static final Color COLOR_LABEL_BACKGROUND = Color.WHITE;
    public static final Color COLOR_LOGO_BACKGROUND = Color.WHITE;
    public static final Color FORM_SUBMIT_COLOR = COLOR_PALETTE_GREEN_MAIN;
    public static final Color FORM_SUBMIT_BORDER_COLOR = COLOR_PALETTE_GREEN_D_2;

    /**
     * Colors and theme for the main menu (parent of the menu items)
     */
    public static final Color COLOR_MENUBAR_BACKGROUND = COLOR_PALETTE_BLACK;
    public static final Color COLOR_MENUBAR_FOREGROUND = Color.WHITE;
    /**
     * Menu bar and menus use 14 pt, while menu items use a smaller 12 pt.
     */
    public static final Font FONT_MENUBAR = FONT_ROBOTO_LIGHT.deriveFont(14f);

    public static final Color COLOR_MENU_BACKGROUND = COLOR_PALETTE_BLACK;
    public static final Color COLOR_MENU_FOREGROUND = Color.WHITE;
    public static final Color COLOR_MENU_SELECTED_BACKGROUND = COLOR_PALETTE_BLACK_L_1;
    public static final Color COLOR_MENU_SELECTED_FOREGROUND = Color.WHITE;
    public static final Font FONT_MENU = FONT_ROBOTO_LIGHT.deriveFont(14f);

    /**
     * Menu items (Inside a menu, these are the childs or actions that can be selected)
     */
    public static final Color COLOR_MENUITEM_BACKGROUND = COLOR_PALETTE_BLACK;
    public static final Color COLOR_MENUITEM_FOREGROUND = Color.WHITE;
    public static final Color COLOR_MENUITEM_SELECTED_BACKGROUND = COLOR_PALETTE_BLACK_L_1;
    public static final Color COLOR_MENUITEM_SELECTED_FOREGROUND = Color.WHITE;
    public static final Font FONT_MENUITEM = FONT_ROBOTO_LIGHT.deriveFont(12f);

    /**
     * Text styling for the combo box
     */
    public static final Color COLOR_COMBOBOX_BACKGROUND = Color.WHITE;
    public static final Color COLOR_COMBOBOX_FOREGROUND = COLOR_PALETTE_BLACK;
    /**
     * Drop-down selection uses the palest green with black text.
     */
    public static final Color COLOR_COMBOBOX_SELECTION_BACKGROUND = COLOR_PALETTE_GREEN_L_8;
    public static final Color COLOR_COMBOBOX_SELECTION_FOREGROUND = Color.black;
    public static final Font FONT_COMBOBOX = ROBOTO_LIGHT_16;

    /**
     * Textfield styling
     */
    public static final Color COLOR_TEXTFIELD_FOREGROUND = hex2Rgb("#212529");
    public static final Color COLOR_TEXTFIELD_BACKGROUND = Color.WHITE;
    public static final Color COLOR_TEXTFIELD_BORDER = Color.LIGHT_GRAY;
    public static final Font FONT_TEXTFIELD = ROBOTO_LIGHT_16;

    /**
     * Text area styling
     */
    public static final Color COLOR_TEXTAREA_FOREGROUND = hex2Rgb("#212529");
    public static final Color COLOR_TEXTAREA_BACKGROUND = Color.WHITE;
    public static final Color COLOR_TEXTAREA_BORDER = Color.LIGHT_GRAY;
    public static final Font FONT_TEXTAREA = FONT_ROBOTO_LIGHT.deriveFont(12f);

    /**
     * Color for the panels
     */
    public static final Color COLOR_PANEL_BACKGROUND = Color.WHITE;

    /**
     * Text styling for password components
     */
    public static final Color COLOR_PASSWORD_FOREGROUND = hex2Rgb("#212529");
    public static final Color COLOR_PASSWORD_BACKGROUND = Color.WHITE;
    public static final Color COLOR_PASSWORD_BORDER = Color.LIGHT_GRAY;
    public static final Font FONT_PASSWORD = ROBOTO_LIGHT_16;

    /**
     * Background for separator
     */
    public static final Color COLOR_SEPARATOR_BACKGROUND = Color.WHITE;


    @Override
    public String getName()
    {
        return "Metal/TealSteelMetal";
    }

    @Override
    public String getID()
    {
        return "ABC";
    }

    @Override
    public String getDescription()
    {
        return "ABC design for application";
    }

    @Override
    public boolean isNativeLookAndFeel()
    {
        return false;
    }

    @Override
    public boolean isSupportedLookAndFeel()
    {
        // Returning true lets UIManager.setLookAndFeel install this look and feel on any platform;
        // it throws when this is false.
        return true;
    }

    @Override
    public UIDefaults getDefaults()
    {
        // The superclass builds the table and calls initClassDefaults and initComponentDefaults
        // while doing so; the icon is put afterward, so it replaces any information icon set
        // during that build.
        UIDefaults table = super.getDefaults();
        // the logo as information icon for option panes, put after the theme's entries, which hold their own
        table.put("OptionPane.informationIcon", Util.getIcon("logo_48.png"));
        return table;
    }

    @Override
    public boolean getSupportsWindowDecorations()
    {
        // With false, JFrame.setDefaultLookAndFeelDecorated has no effect and window frames stay
        // native.
        return false;
    }

    /**
     * Apply the different styles to the components for the different states and types of the components
     * @param table
     */
    @Override
    protected void initComponentDefaults( UIDefaults table ) {

        // The superclass runs first so each put below overwrites the Metal value for the same key.
        super.initComponentDefaults(table);


        table.put("Button.font", FONT_BUTTON);
        table.put("Button.foreground", COLOR_BUTTON_FOREGROUND);
        table.put("Button.background", COLOR_BUTTON_BACKGROUND);
        table.put("Button.select", COLOR_BUTTON_SELECTED);
        // Replacing Button.border with a plain line border in the darker green gives buttons a 1
        // px outline.
        table.put("Button.border", BorderFactory.createLineBorder(COLOR_BUTTON_BORDER));

        table.put("CheckBox.font", FONT_CHECKBOX);
        table.put("CheckBox.background", COLOR_CHECKBOX_BACKGROUND);
        table.put("CheckBox.foreground", COLOR_CHECKBOX_FOREGROUND);

        table.put("ComboBox.font", FONT_COMBOBOX);
        table.put("ComboBox.background", COLOR_COMBOBOX_BACKGROUND);
        table.put("ComboBox.foreground", COLOR_COMBOBOX_FOREGROUND);
        table.put("ComboBox.selectionBackground", COLOR_COMBOBOX_SELECTION_BACKGROUND);
        table.put("ComboBox.selectionForeground", COLOR_COMBOBOX_SELECTION_FOREGROUND);

        table.put("Label.font", FONT_LABEL);
        table.put("Label.foreground", COLOR_LABEL_FOREGROUND);
        table.put("Label.background", COLOR_LABEL_BACKGROUND);

        table.put("TextField.font", FONT_TEXTFIELD);
        // Wrapping in ColorUIResource marks the color as supplied by the look and feel, so Swing
        // replaces it when the look and feel changes; plain Color values put elsewhere stay on a
        // component after such a change.
        table.put("TextField.foreground", new ColorUIResource(COLOR_TEXTFIELD_FOREGROUND));
        table.put("TextField.background", new ColorUIResource(COLOR_TEXTFIELD_BACKGROUND));
        // Text fields get a 1 px light-gray line border; the login panel adds its padding around
        // this border instead of replacing it.
        table.put("TextField.border", BorderFactory.createLineBorder(COLOR_TEXTFIELD_BORDER));

        table.put("MenuBar.font", new FontUIResource(FONT_MENUBAR));
        table.put("MenuBar.foreground", COLOR_MENUBAR_FOREGROUND);
        table.put("MenuBar.background", COLOR_MENUBAR_BACKGROUND);
        table.put("Menu.font", FONT_MENU);

        table.put("Menu.background", COLOR_MENU_BACKGROUND);
        table.put("Menu.foreground", COLOR_MENU_FOREGROUND);
        table.put("Menu.selectionBackground", COLOR_MENU_SELECTED_BACKGROUND);
        table.put("Menu.selectionForeground", COLOR_MENU_SELECTED_FOREGROUND);
        // Popup menus get a 1 px border in the menu background color, so the border blends into
        // the dark menu.
        table.put("PopupMenu.border", BorderFactory.createLineBorder(COLOR_MENU_BACKGROUND, 1));

        table.put("MenuItem.font", FONT_MENUITEM);
        table.put("MenuItem.background", COLOR_MENUITEM_BACKGROUND);
        table.put("MenuItem.foreground", COLOR_MENUITEM_FOREGROUND);
        table.put("MenuItem.border", BorderFactory.createEmptyBorder(5,5,5,5));
        table.put("MenuItem.selectionBackground", COLOR_MENUITEM_SELECTED_BACKGROUND);
        table.put("MenuItem.selectionForeground", COLOR_MENUITEM_FOREGROUND);

        table.put("OptionPane.font",FONT_TEXTFIELD);
        table.put("PasswordField.foreground", COLOR_TEXTFIELD_FOREGROUND);

        // white background and the application logo as information icon for option panes
        table.put("OptionPane.background", Color.WHITE);

        table.put("Panel.background", new ColorUIResource(COLOR_PANEL_BACKGROUND));

        table.put("PasswordField.font",FONT_TEXTFIELD);
        table.put("PasswordField.foreground", COLOR_TEXTFIELD_FOREGROUND);
        table.put("PasswordField.background", COLOR_TEXTFIELD_BACKGROUND);
        table.put("PasswordField.border", BorderFactory.createLineBorder(COLOR_TEXTFIELD_BORDER));

        // sets the color of the scroll bar thumbs
        table.put("ScrollBar.thumb", new ColorUIResource(COLOR_PALETTE_GREEN_D_2));

        // track border color
        table.put("trackBorderColor",new ColorUIResource(Color.GRAY));

        // set global UI font for text areas
        table.put("TextArea.font", FONT_TEXTAREA);

    }


    /**
     * Add the defaults for the menu bar, menu and scroll bar UIs
     * @param table
     */
    @Override
    protected void initClassDefaults(UIDefaults table)
    {
        // The superclass registers the standard delegates first, and the puts below replace three
        // of them.
        super.initClassDefaults(table);
        // UIDefaults.getUI looks up a component's UI class ID to get a class name, then looks that
        // name up to find the class. Putting the Class object under its own name lets Swing use it
        // directly without loading it by name.
        table.put("MenuBarUI", ABCMetalMenuBarUI.class.getCanonicalName());
        table.put(ABCMetalMenuBarUI.class.getCanonicalName(), ABCMetalMenuBarUI.class);
        table.put("MenuUI", ABCMetalMenuUI.class.getCanonicalName());
        table.put(ABCMetalMenuUI.class.getCanonicalName(), ABCMetalMenuUI.class);
        table.put("ScrollBarUI", ABCMetalScrollBarUI.class.getCanonicalName());
        table.put(ABCMetalScrollBarUI.class.getCanonicalName(), ABCMetalScrollBarUI.class);
    }


    /**
     * Loads a Font from a resource file, e.g. "folder/my-font.ttf"
     * @param resourceName The resource name to load the font from
     * @return The font styling
     */
    private static Font loadFont(String resourceName) {
        // The resource is found through Util.getFont; the stream is closed by try-with-resources
        // whether or not parsing succeeds.
        URL fontURL = Util.getFont(resourceName);
        try (InputStream inputStream = fontURL.openStream()) {
            return Font.createFont(Font.TRUETYPE_FONT, inputStream);
        } catch (IOException | FontFormatException e) {
            // The IOException or FontFormatException is wrapped as an unchecked exception because
            // this runs inside static field initializers, which cannot throw checked exceptions.
            throw new RuntimeException("Could not load " + resourceName, e);
        }
    }

    /**
     * Converts a hexadecimal to RGB Color
     * @param colorStr The string with the color hex#
     * @return The Color with that value
     */
    public static Color hex2Rgb(String colorStr) {
        // Expects '#' followed by six hex digits and skips the first character; substrings 1–3,
        // 3–5 and 5–7 give red, green and blue, e.g. "#0A10FF" gives 10, 16 and 255. Each pair is
        // at most 255, within Color's range. A shorter string throws
        // StringIndexOutOfBoundsException, a non-hex pair throws NumberFormatException, and
        // characters after the seventh are ignored.
        return new Color(
            Integer.valueOf( colorStr.substring( 1, 3 ), 16 ),
            Integer.valueOf( colorStr.substring( 3, 5 ), 16 ),
            Integer.valueOf( colorStr.substring( 5, 7 ), 16 ) );
    }
}
