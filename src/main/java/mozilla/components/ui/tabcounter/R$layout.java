/*
 * Resource ID of the layout that the tab counter binding inflates.
 */
package mozilla.components.ui.tabcounter;

public abstract class R$layout {
  public static int mozac_ui_tabcounter_layout = 2131559160;
}
