/*
 * Holds integer identifiers for drawable resources as static fields that other code reads by name.
 */
package eu.pelnotra.gecko;

public abstract class R$drawable {
    /**
     * These fields are not final, so any code can reassign them at run time.
     */
    public static int button = 2131230862;
    public static int ic_bg_service_small = 2131230905;
    public static int ic_launcher_foreground = 2131230927;
    public static int ic_launcher_monochrome = 2131230928;
    public static int icon_with_size = 2131230942;
    public static int mdi_icon_brain = 2131231023;
    public static int mdi_icon_domino_mask = 2131231024;
    public static int mdi_icon_microphone_tint = 2131231025;
    public static int mdi_icon_search_web = 2131231026;
    public static int mdi_icon_snowflake = 2131231027;
    public static int mdi_icon_tab = 2131231028;
    public static int mdi_icon_text = 2131231029;
    public static int search_text_field = 2131231407;
}
