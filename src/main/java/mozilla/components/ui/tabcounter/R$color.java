/*
 * Integer resource IDs for the tab counter's default text, default tint and private tint colors.
 */
package mozilla.components.ui.tabcounter;

public abstract class R$color {
  public static int mozac_ui_tabcounter_default_text = 2131100601;
  public static int mozac_ui_tabcounter_default_tint = 2131100602;
  public static int mozac_ui_tabcounter_private_tint = 2131100603;
}
