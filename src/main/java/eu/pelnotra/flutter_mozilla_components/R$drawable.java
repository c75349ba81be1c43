/*
 * Maps drawable names to int resource ids as public static fields; they are not final, so javac
 * does not inline them and every read sees the field's current value.
 */
package eu.pelnotra.flutter_mozilla_components;

public abstract class R$drawable {
    public static int addon_textview_selector = 2131230851;
    public static int custom_tab_menu_bg = 2131230865;
    public static int ic_launcher_foreground = 2131230927;
    public static int mdi_icon_domino_mask = 2131231024;
    public static int mozac_ic_extensions_black = 2131231149;
    public static int mozac_ic_permissions = 2131231226;
    public static int pelnotra_ic_launch_problem = 2131231411;
    public static int pelnotra_ic_lock = 2131231412;
}
