/*
 * Tab counter view attribute array, plus the tint attribute's index within it.
 */
package mozilla.components.ui.tabcounter;

public abstract class R$styleable {
  public static int TabCounterView_tabCounterTintColor = 0x0;

  public static int[] TabCounterView = { 2130969876 };
}
