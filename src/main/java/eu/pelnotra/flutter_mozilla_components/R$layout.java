/*
 * Holds integer identifiers for layout resources, grouped by screen: add-on activities and
 * fragments, custom tab parts, the external app browser and the browser fragment.
 */
package eu.pelnotra.flutter_mozilla_components;

public abstract class R$layout {
    /**
     * These add-on activity layout values run consecutively, one apart.
     */
    public static int activity_add_on_details = 2131558428;
    public static int activity_add_on_main = 2131558429;
    public static int activity_add_on_permissions = 2131558430;
    public static int activity_add_on_settings = 2131558431;
    public static int activity_external_app_browser = 2131558432;
    public static int activity_installed_add_on_details = 2131558433;
    public static int add_ons_permission_item = 2131558434;
    /**
     * Custom tab menu and toolbar layouts.
     */
    public static int custom_tab_menu = 2131558728;
    public static int custom_tab_toolbar = 2131558729;
    public static int fragment_add_on_settings = 2131558747;
    public static int fragment_add_ons = 2131558748;
    public static int fragment_browser = 2131558749;
    public static int overlay_add_on_progress = 2131559209;
}
