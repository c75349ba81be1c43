/*
 * Holds int string-resource ids as public static fields of an abstract class. Because the fields
 * are not final, javac does not inline them and each read sees the current value. Values rise in
 * declaration order, so each name has its own id. Several prefix groups occupy unbroken runs,
 * noted where they start.
 */
package eu.pelnotra.flutter_mozilla_components;

public abstract class R$string {
    /**
     * The six custom_tab fields run consecutively from 2131886141 to 2131886146.
     */
    public static int custom_tab_desktop_site = 2131886141;
    public static int custom_tab_navigate_back = 2131886142;
    public static int custom_tab_navigate_forward = 2131886143;
    public static int custom_tab_open_in_browser = 2131886144;
    public static int custom_tab_refresh = 2131886145;
    public static int custom_tab_share = 2131886146;
    /**
     * The failure ids 2131886490, 2131886491, 2131886495 and 2131886498 leave gaps after the first
     * two, so each must be used as its own constant rather than reached by offset.
     */
    public static int mozac_feature_addons_failed_to_disable = 2131886490;
    public static int mozac_feature_addons_failed_to_enable = 2131886491;
    public static int mozac_feature_addons_failed_to_query_extensions = 2131886495;
    public static int mozac_feature_addons_failed_to_uninstall = 2131886498;
    /**
     * Success and failure ids for one action do not share a fixed offset: for disable the gap is
     * 2131886643 minus 2131886490, which is 153, but for uninstall it is 2131886647 minus
     * 2131886498, which is 149.
     */
    public static int mozac_feature_addons_successfully_disabled = 2131886643;
    public static int mozac_feature_addons_successfully_enabled = 2131886644;
    public static int mozac_feature_addons_successfully_uninstalled = 2131886647;
    public static int mozac_feature_customtabs_exit_button = 2131886713;
    public static int mozac_feature_customtabs_menu_button = 2131886714;
    public static int mozac_feature_customtabs_security_indicator = 2131886716;
    /**
     * The 29 pref_key fields run without gaps from 2131887004 to 2131887032.
     */
    public static int pref_key_about_page = 2131887004;
    public static int pref_key_autofill = 2131887005;
    public static int pref_key_compose_ui = 2131887006;
    public static int pref_key_enterprise_roots_enabled = 2131887007;
    public static int pref_key_fingerprinting_protection = 2131887008;
    public static int pref_key_firefox_account = 2131887009;
    public static int pref_key_global_privacy_control = 2131887010;
    public static int pref_key_launch_external_app = 2131887011;
    public static int pref_key_make_default_browser = 2131887012;
    public static int pref_key_open_links_in_apps = 2131887013;
    /**
     * The always, ask and never keys each have their own id, 2131887014 to 2131887016, separate
     * from the 2131887013 of pref_key_open_links_in_apps itself.
     */
    public static int pref_key_open_links_in_apps_always = 2131887014;
    public static int pref_key_open_links_in_apps_ask = 2131887015;
    public static int pref_key_open_links_in_apps_never = 2131887016;
    public static int pref_key_override_amo_collection = 2131887017;
    public static int pref_key_override_amo_user = 2131887018;
    public static int pref_key_pair_sign_in = 2131887019;
    public static int pref_key_privacy = 2131887020;
    public static int pref_key_remote_debugging = 2131887021;
    public static int pref_key_sign_in = 2131887022;
    public static int pref_key_sign_out = 2131887023;
    public static int pref_key_sync_history = 2131887024;
    public static int pref_key_sync_manage_account = 2131887025;
    public static int pref_key_sync_now = 2131887026;
    public static int pref_key_sync_passwords = 2131887027;
    public static int pref_key_sync_tabs = 2131887028;
    public static int pref_key_telemetry = 2131887029;
    public static int pref_key_testing_mode = 2131887030;
    public static int pref_key_tracking_protection_normal = 2131887031;
    public static int pref_key_tracking_protection_private = 2131887032;
    /**
     * No field here holds 2131887033; the three private_tabs_notification ids are 2131887034 to
     * 2131887036.
     */
    public static int private_tabs_notification_text = 2131887034;
    public static int private_tabs_notification_text_android_14 = 2131887035;
    public static int private_tabs_notification_title_android_14 = 2131887036;
    /**
     * The 36 pelnotra fields run without gaps from 2131887072 to 2131887107.
     */
    public static int pelnotra_app_link_prompt_cancel = 2131887072;
    public static int pelnotra_app_link_prompt_message = 2131887073;
    public static int pelnotra_app_link_prompt_open = 2131887074;
    public static int pelnotra_app_link_prompt_title_generic = 2131887075;
    public static int pelnotra_app_link_prompt_title_named = 2131887076;
    public static int pelnotra_download_app_chooser_always_use = 2131887077;
    /**
     * The pelnotra_launch fields take the 18 ids from 2131887078 to 2131887095, directly after the
     * app_link prompt and download chooser ids.
     */
    public static int pelnotra_launch_action_cancel = 2131887078;
    public static int pelnotra_launch_action_close = 2131887079;
    public static int pelnotra_launch_action_open_in_browser = 2131887080;
    public static int pelnotra_launch_action_try_again = 2131887081;
    public static int pelnotra_launch_blocked_message = 2131887082;
    public static int pelnotra_launch_blocked_title = 2131887083;
    public static int pelnotra_launch_failed_message = 2131887084;
    public static int pelnotra_launch_failed_title = 2131887085;
    public static int pelnotra_launch_progress_description = 2131887086;
    public static int pelnotra_launch_slow_message = 2131887087;
    public static int pelnotra_launch_slow_title = 2131887088;
    public static int pelnotra_launch_step_browser = 2131887089;
    public static int pelnotra_launch_step_preparing = 2131887090;
    public static int pelnotra_launch_step_routing = 2131887091;
    public static int pelnotra_launch_step_starting = 2131887092;
    public static int pelnotra_launch_waiting_message = 2131887093;
    public static int pelnotra_launch_waiting_message_generic = 2131887094;
    public static int pelnotra_launch_waiting_title = 2131887095;
    /**
     * The twelve pelnotra_lock fields end the class at 2131887096 to 2131887107, the highest id
     * here.
     */
    public static int pelnotra_lock_check_failed = 2131887096;
    public static int pelnotra_lock_close = 2131887097;
    public static int pelnotra_lock_interrupted = 2131887098;
    public static int pelnotra_lock_password_label = 2131887099;
    public static int pelnotra_lock_prompt_reason = 2131887100;
    public static int pelnotra_lock_prompt_title = 2131887101;
    public static int pelnotra_lock_title = 2131887102;
    public static int pelnotra_lock_too_many_attempts = 2131887103;
    public static int pelnotra_lock_unlock = 2131887104;
    public static int pelnotra_lock_unlocking = 2131887105;
    public static int pelnotra_lock_wrong_password = 2131887106;
    public static int pelnotra_lock_wrong_password_retry = 2131887107;
}
