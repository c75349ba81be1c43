/*
 * Resource ID for the tab counter box's width and height dimension.
 */
package mozilla.components.ui.tabcounter;

public abstract class R$dimen {
  public static int mozac_tab_counter_box_width_height = 2131166090;
}
