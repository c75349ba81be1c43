/*
 * Resource ID of the widgets package's site item layout.
 */
package mozilla.components.ui.widgets;

public abstract class R$layout {
  public static int mozac_widget_site_item = 2131559161;
}
