/*
 * Resource IDs for the tab counter drawables: the box, the infinite box, the bar and the round
 * rectangle ripple.
 */
package mozilla.components.ui.tabcounter;

public abstract class R$drawable {
  public static int mozac_ui_infinite_tabcounter_box = 2131231208;
  public static int mozac_ui_tabcounter_bar = 2131231209;
  public static int mozac_ui_tabcounter_box = 2131231210;
  public static int mozac_ui_tabcounter_round_rectangle_ripple = 2131231211;
}
