/*
 * View IDs that the tab counter binding looks up in its inflated layout.
 */
package mozilla.components.ui.tabcounter;

public abstract class R$id {
  public static int counter_box = 2131362086;
  public static int counter_mask = 2131362087;
  public static int counter_root = 2131362088;
  public static int counter_text = 2131362089;
}
