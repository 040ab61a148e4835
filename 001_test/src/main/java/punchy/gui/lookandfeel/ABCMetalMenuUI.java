/*
 * Empty Swing menu UI delegate that inherits all painting and behavior from BasicMenuUI.
 */
package punchy.gui.lookandfeel;

import javax.swing.plaf.basic.BasicMenuUI;

public class ABCMetalMenuUI extends BasicMenuUI
{
}
