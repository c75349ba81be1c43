/*
 * View IDs for the widgets package: caption, favicon, favicon wrapper, label and secondary button.
 */
package mozilla.components.ui.widgets;

public abstract class R$id {
  public static int caption = 2131361956;
  public static int favicon = 2131362168;
  public static int favicon_wrapper = 2131362169;
  public static int label = 2131362744;
  public static int secondary_button = 2131363038;
}
