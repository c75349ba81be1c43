/*
 * Gives each icon a named int identifier, held in public static fields of an abstract holder, so
 * other code can use a field name instead of a raw number. The fields have no initializers. They
 * all receive their values together in one static block when the class is first initialized, in
 * the same order as they are declared. Values climb by one through the list from 2131231052 to
 * 2131231339, with a few numbers skipped, and no two fields share a value. None of the fields is
 * final, so callers read each value at run time instead of copying it into their own compiled
 * code, and a value changed here reaches them without rebuilding them.
 */
package mozilla.components.ui.icons;

/**
 * Declared abstract with no constructor of its own, so writing new R$drawable() fails to compile.
 * Every member is static, so callers reach it only through the class name, for example
 * R$drawable.mozac_ic_back_24.
 */
public abstract class R$drawable {
  /**
   * Every field here starts at Java's default of 0 and gets its real value only when the static
   * block runs. That happens once, on the first read or write of any field of this class, so an
   * outside reader of this field sees 2131231052.
   */
  public static int mozac_ic_accessibility_24;
  
  /**
   * Not final and given no initializer, so this is not a constant expression. It cannot be a
   * switch case label or an annotation argument, and code that branches on these values has to use
   * if/else chains or a lookup map instead.
   */
  public static int mozac_ic_ad_blocker_checkmark_20;
  
  public static int mozac_ic_ad_blocker_cross_20;
  
  public static int mozac_ic_add_to_homescreen_24;
  
  /**
   * One of only two fields whose name has no trailing number; the other is
   * mozac_ic_dropdown_arrow. It still sits in character order between
   * mozac_ic_add_to_homescreen_24 and mozac_ic_app_menu_24, and its value 2131231056 falls between
   * theirs.
   */
  public static int mozac_ic_airplane;
  
  public static int mozac_ic_app_menu_24;
  
  public static int mozac_ic_app_menu_space_24;
  
  public static int mozac_ic_append_down_left_24;
  
  public static int mozac_ic_append_up_left_24;
  
  public static int mozac_ic_append_up_right_24;
  
  public static int mozac_ic_arrow_clockwise_20;
  
  /**
   * Names that differ only in the trailing number are separate fields with separate values.
   * mozac_ic_arrow_clockwise_20 is 2131231062 and this one is 2131231063, so changing the suffix
   * in a caller quietly points it at a different drawable.
   */
  public static int mozac_ic_arrow_clockwise_24;
  
  public static int mozac_ic_arrow_counter_clockwise_24;
  
  public static int mozac_ic_arrow_trending_24;
  
  public static int mozac_ic_arrow_trending_down_24;
  
  public static int mozac_ic_audio_24;
  
  public static int mozac_ic_audio_muted_24;
  
  public static int mozac_ic_audio_wave_24;
  
  public static int mozac_ic_autoplay_24;
  
  public static int mozac_ic_autoplay_slash_24;
  
  public static int mozac_ic_avatar_circle_24;
  
  public static int mozac_ic_avatar_circle_fill_24;
  
  public static int mozac_ic_avatar_info_circle_fill_24;
  
  public static int mozac_ic_avatar_warning_circle_fill_24;
  
  /**
   * These public non-final fields can be overwritten by any code. The static block runs only once
   * for the loaded class, so if some caller set this field to 0, that 0 would stay and nothing in
   * this class would put 2131231076 back.
   */
  public static int mozac_ic_avatar_warning_circle_fill_multicolor_24;
  
  public static int mozac_ic_back_24;
  
  public static int mozac_ic_baseball_24;
  
  public static int mozac_ic_basketball_24;
  
  public static int mozac_ic_bookmark_20;
  
  public static int mozac_ic_bookmark_24;
  
  public static int mozac_ic_bookmark_badge_fill_20;
  
  public static int mozac_ic_bookmark_fill_20;
  
  public static int mozac_ic_bookmark_fill_24;
  
  public static int mozac_ic_bookmark_half_fill_20;
  
  public static int mozac_ic_bookmark_slash_24;
  
  public static int mozac_ic_bookmark_tray_24;
  
  public static int mozac_ic_bookmark_tray_fill_24;
  
  public static int mozac_ic_camera_24;
  
  public static int mozac_ic_camera_slash_24;
  
  public static int mozac_ic_checkmark_16;
  
  public static int mozac_ic_checkmark_24;
  
  public static int mozac_ic_chevron_down_16;
  
  public static int mozac_ic_chevron_down_20;
  
  public static int mozac_ic_chevron_down_24;
  
  /**
   * Comes after mozac_ic_chevron_down_24 rather than before mozac_ic_chevron_down_16 because names
   * are ordered character by character, and '8' sorts after '2'. The value follows that order too:
   * 2131231096, one above the _24 field's 2131231095.
   */
  public static int mozac_ic_chevron_down_8;
  
  public static int mozac_ic_chevron_left_24;
  
  public static int mozac_ic_chevron_right_16;
  
  public static int mozac_ic_chevron_right_20;
  
  public static int mozac_ic_chevron_right_24;
  
  public static int mozac_ic_chevron_up_16;
  
  public static int mozac_ic_chevron_up_20;
  
  public static int mozac_ic_chevron_up_24;
  
  public static int mozac_ic_clipboard_24;
  
  public static int mozac_ic_cloud_24;
  
  public static int mozac_ic_cloud_72;
  
  public static int mozac_ic_collection_24;
  
  public static int mozac_ic_cookies_24;
  
  public static int mozac_ic_cookies_slash_24;
  
  public static int mozac_ic_copy_24;
  
  public static int mozac_ic_credit_card_24;
  
  public static int mozac_ic_cricket_24;
  
  public static int mozac_ic_critical_24;
  
  public static int mozac_ic_critical_fill_24;
  
  public static int mozac_ic_cross_20;
  
  public static int mozac_ic_cross_24;
  
  public static int mozac_ic_cross_circle_24;
  
  public static int mozac_ic_cross_circle_fill_20;
  
  public static int mozac_ic_cross_circle_fill_24;
  
  public static int mozac_ic_cryptominer_24;
  
  public static int mozac_ic_cursor_arrow_24;
  
  public static int mozac_ic_data_clearance_24;
  
  public static int mozac_ic_debug_drawer_24;
  
  public static int mozac_ic_delete_24;
  
  public static int mozac_ic_delete_black_24;
  
  public static int mozac_ic_device_desktop_24;
  
  public static int mozac_ic_device_desktop_fill_24;
  
  public static int mozac_ic_device_desktop_send_24;
  
  public static int mozac_ic_device_mobile_24;
  
  public static int mozac_ic_device_tablet_24;
  
  public static int mozac_ic_download_24;
  
  /**
   * The second field without a trailing number. Its value 2131231132 sits between
   * mozac_ic_download_24 at 2131231131 and mozac_ic_edit_24 at 2131231133, so it follows the same
   * character order as every other name.
   */
  public static int mozac_ic_dropdown_arrow;
  
  public static int mozac_ic_edit_24;
  
  public static int mozac_ic_ellipsis_horizontal_24;
  
  public static int mozac_ic_ellipsis_vertical_24;
  
  public static int mozac_ic_email_mask_16;
  
  public static int mozac_ic_email_mask_20;
  
  public static int mozac_ic_email_mask_24;
  
  public static int mozac_ic_email_shield_16;
  
  public static int mozac_ic_email_shield_20;
  
  public static int mozac_ic_email_shield_24;
  
  public static int mozac_ic_experiments_24;
  
  public static int mozac_ic_extension_24;
  
  public static int mozac_ic_extension_cog_24;
  
  public static int mozac_ic_extension_critical_24;
  
  public static int mozac_ic_extension_fill_24;
  
  public static int mozac_ic_extension_warning_24;
  
  public static int mozac_ic_extension_warning_multicolor_24;
  
  public static int mozac_ic_external_link_16;
  
  public static int mozac_ic_external_link_24;
  
  public static int mozac_ic_eye_24;
  
  public static int mozac_ic_eye_slash_24;
  
  public static int mozac_ic_find_in_page_24;
  
  public static int mozac_ic_fingerprinter_24;
  
  public static int mozac_ic_folder_24;
  
  public static int mozac_ic_folder_add_24;
  
  public static int mozac_ic_folder_arrow_right_24;
  
  public static int mozac_ic_football_24;
  
  public static int mozac_ic_forward_24;
  
  public static int mozac_ic_globe_16;
  
  public static int mozac_ic_globe_20;
  
  public static int mozac_ic_globe_24;
  
  public static int mozac_ic_golf_24;
  
  public static int mozac_ic_grid_add_24;
  
  public static int mozac_ic_help_circle_24;
  
  public static int mozac_ic_help_circle_fill_24;
  
  /**
   * Reading a field by reflection, for example Field.getInt(null) on this one, also runs the
   * static block first if it has not run yet. A reflective read therefore gets 2131231168, not the
   * default 0.
   */
  public static int mozac_ic_history_24;
  
  public static int mozac_ic_hockey_24;
  
  public static int mozac_ic_home_24;
  
  public static int mozac_ic_image_24;
  
  public static int mozac_ic_image_slash_24;
  
  public static int mozac_ic_import_data_24;
  
  public static int mozac_ic_infinite_tabs_24;
  
  public static int mozac_ic_information_24;
  
  public static int mozac_ic_information_fill_24;
  
  public static int mozac_ic_labs_24;
  
  public static int mozac_ic_lightbulb_24;
  
  public static int mozac_ic_lightning_20;
  
  public static int mozac_ic_lightning_24;
  
  public static int mozac_ic_lightning_filled_24;
  
  public static int mozac_ic_link_24;
  
  public static int mozac_ic_listen_to_page_24;
  
  public static int mozac_ic_local_host_24;
  
  public static int mozac_ic_local_host_slash_24;
  
  public static int mozac_ic_local_network_24;
  
  public static int mozac_ic_local_network_slash_24;
  
  public static int mozac_ic_location_24;
  
  public static int mozac_ic_location_slash_24;
  
  public static int mozac_ic_lock_16;
  
  public static int mozac_ic_lock_20;
  
  public static int mozac_ic_lock_24;
  
  public static int mozac_ic_lock_slash_16;
  
  public static int mozac_ic_lock_slash_24;
  
  /**
   * The JVM initializes the class under its class initialization lock. Every thread that triggers
   * that step, or waits for it, afterwards sees all 281 assigned values rather than a leftover 0.
   * A later overwrite from other code gets no such guarantee.
   */
  public static int mozac_ic_lock_slash_multicolor_24;
  
  public static int mozac_ic_lock_warning_24;
  
  public static int mozac_ic_login_24;
  
  public static int mozac_ic_logo_chrome_24;
  
  public static int mozac_ic_logo_firefox_24;
  
  public static int mozac_ic_logo_google_lens_20;
  
  public static int mozac_ic_logo_google_lens_24;
  
  public static int mozac_ic_logo_safari_24;
  
  public static int mozac_ic_microphone_20;
  
  public static int mozac_ic_microphone_24;
  
  public static int mozac_ic_microphone_slash_24;
  
  public static int mozac_ic_more_grid_24;
  
  public static int mozac_ic_more_horizontal_round_24;
  
  public static int mozac_ic_more_vertical_round_24;
  
  public static int mozac_ic_newsfeed_24;
  
  public static int mozac_ic_night_mode_20;
  
  public static int mozac_ic_night_mode_24;
  
  public static int mozac_ic_night_mode_fill_24;
  
  public static int mozac_ic_notification_24;
  
  public static int mozac_ic_notification_dot_24;
  
  public static int mozac_ic_notification_dot_badge_fill_20;
  
  public static int mozac_ic_notification_dot_fill_16;
  
  public static int mozac_ic_notification_dot_fill_24;
  
  public static int mozac_ic_notification_slash_24;
  
  public static int mozac_ic_other_device_shortcuts_24;
  
  public static int mozac_ic_page_portrait_24;
  
  public static int mozac_ic_passkey_24;
  
  public static int mozac_ic_pause_24;
  
  public static int mozac_ic_pause_badge_fill_16;
  
  public static int mozac_ic_permission_24;
  
  public static int mozac_ic_permissions_24;
  
  public static int mozac_ic_pin_24;
  
  /**
   * Ordered like mozac_ic_chevron_down_8: '8' sorts after '2', so this comes after mozac_ic_pin_24
   * and takes 2131231229, one above that field's 2131231228.
   */
  public static int mozac_ic_pin_8;
  
  public static int mozac_ic_pin_badge_fill_16;
  
  public static int mozac_ic_pin_fill_24;
  
  public static int mozac_ic_pin_slash_24;
  
  public static int mozac_ic_pin_slash_fill_24;
  
  public static int mozac_ic_play_badge_fill_16;
  
  public static int mozac_ic_play_fill_24;
  
  public static int mozac_ic_play_next_fill_24;
  
  public static int mozac_ic_play_previous_fill_24;
  
  public static int mozac_ic_plugin_24;
  
  public static int mozac_ic_plus_24;
  
  public static int mozac_ic_print_24;
  
  public static int mozac_ic_private_mode_24;
  
  public static int mozac_ic_private_mode_circle_fill_20;
  
  public static int mozac_ic_private_mode_circle_fill_24;
  
  public static int mozac_ic_private_mode_circle_fill_48;
  
  /**
   * mozac_ic_private_mode_circle_fill_20, _24, _48 and this _72 take 2131231242 through 2131231245
   * in that order, because '2', '4' and '7' compare in that order character by character.
   */
  public static int mozac_ic_private_mode_circle_fill_72;
  
  public static int mozac_ic_private_mode_circle_fill_multicolor_20;
  
  public static int mozac_ic_private_mode_circle_fill_stroke_20;
  
  public static int mozac_ic_private_mode_fill_24;
  
  public static int mozac_ic_private_mode_fill_72;
  
  public static int mozac_ic_qr_code_24;
  
  public static int mozac_ic_racing_24;
  
  public static int mozac_ic_reader_summarize_20;
  
  public static int mozac_ic_reader_summarize_fill_20;
  
  public static int mozac_ic_reader_view_20;
  
  public static int mozac_ic_reader_view_24;
  
  public static int mozac_ic_reader_view_customize_24;
  
  public static int mozac_ic_reader_view_fill_24;
  
  public static int mozac_ic_reading_list_24;
  
  public static int mozac_ic_reading_list_add_24;
  
  public static int mozac_ic_reading_list_slash_24;
  
  public static int mozac_ic_reading_list_slash_fill_24;
  
  public static int mozac_ic_report_24;
  
  public static int mozac_ic_save_24;
  
  public static int mozac_ic_save_file_24;
  
  public static int mozac_ic_screenshot_24;
  
  public static int mozac_ic_search_20;
  
  public static int mozac_ic_search_24;
  
  public static int mozac_ic_seek_backward_fill_24;
  
  public static int mozac_ic_seek_forward_fill_24;
  
  public static int mozac_ic_select_all_24;
  
  public static int mozac_ic_settings_24;
  
  public static int mozac_ic_share_android_24;
  
  public static int mozac_ic_share_apple_24;
  
  public static int mozac_ic_share_ios_20;
  
  public static int mozac_ic_shield_24;
  
  public static int mozac_ic_shield_checkmark_20;
  
  public static int mozac_ic_shield_checkmark_24;
  
  public static int mozac_ic_shield_checkmark_fill_16;
  
  public static int mozac_ic_shield_checkmark_fill_20;
  
  public static int mozac_ic_shield_cross_20;
  
  public static int mozac_ic_shield_cross_24;
  
  public static int mozac_ic_shield_dot_24;
  
  public static int mozac_ic_shield_exclamation_mark_24;
  
  public static int mozac_ic_shield_slash_20;
  
  public static int mozac_ic_shield_slash_24;
  
  public static int mozac_ic_shield_slash_fill_16;
  
  public static int mozac_ic_shield_slash_fill_20;
  
  public static int mozac_ic_shield_slash_multicolor_24;
  
  public static int mozac_ic_signature_24;
  
  public static int mozac_ic_signature_properties_24;
  
  public static int mozac_ic_soccer_ball_24;
  
  public static int mozac_ic_sort_24;
  
  public static int mozac_ic_sparkle_24;
  
  public static int mozac_ic_sponsored_star_16;
  
  public static int mozac_ic_star_fill_20;
  
  public static int mozac_ic_star_half_fill_20;
  
  public static int mozac_ic_star_one_half_fill_20;
  
  public static int mozac_ic_star_one_half_fill_multicolor_20;
  
  public static int mozac_ic_stop_8;
  
  public static int mozac_ic_storage_24;
  
  public static int mozac_ic_storage_slash_24;
  
  public static int mozac_ic_subtract_24;
  
  public static int mozac_ic_sun_20;
  
  public static int mozac_ic_sun_24;
  
  public static int mozac_ic_sun_fill_20;
  
  public static int mozac_ic_sun_fill_24;
  
  public static int mozac_ic_swap_horizontal_24;
  
  public static int mozac_ic_sync_24;
  
  public static int mozac_ic_sync_tabs_20;
  
  public static int mozac_ic_sync_tabs_24;
  
  public static int mozac_ic_tab_24;
  
  public static int mozac_ic_tab_badge_fill_20;
  
  public static int mozac_ic_tab_group_24;
  
  /**
   * Digits sort before letters. The order is mozac_ic_tab_group_24, then this field, then
   * mozac_ic_tab_group_close_24, and they take 2131231314, 2131231315 and 2131231316.
   */
  public static int mozac_ic_tab_group_72;
  
  public static int mozac_ic_tab_group_close_24;
  
  public static int mozac_ic_tab_number_24;
  
  public static int mozac_ic_tab_tray_24;
  
  public static int mozac_ic_tab_ungroup_24;
  
  public static int mozac_ic_text_size_24;
  
  public static int mozac_ic_themes_24;
  
  public static int mozac_ic_thumbs_down_24;
  
  public static int mozac_ic_thumbs_down_fill_24;
  
  public static int mozac_ic_thumbs_up_24;
  
  public static int mozac_ic_thumbs_up_fill_24;
  
  public static int mozac_ic_tool_24;
  
  public static int mozac_ic_translate_20;
  
  public static int mozac_ic_translate_24;
  
  public static int mozac_ic_translate_active_24;
  
  public static int mozac_ic_translate_active_alt_24;
  
  public static int mozac_ic_update_circle_24;
  
  public static int mozac_ic_wallpaper_24;
  
  public static int mozac_ic_warning_24;
  
  public static int mozac_ic_warning_fill_20;
  
  public static int mozac_ic_warning_fill_24;
  
  /**
   * The largest value in the class, 2131231339, is 16252308 below Integer.MAX_VALUE (2147483647).
   * These values fit an int but not a short or char, and adding more than that to any of them
   * wraps around to a negative number.
   */
  public static int mozac_ic_whats_new_24;
  
  static {
    // The assignments run top to bottom in declaration order, each to a literal, so none reads
    // another field and reordering these lines cannot change any result. A declared field left out
    // of this block would simply stay 0.
    mozac_ic_accessibility_24 = 2131231052;
    mozac_ic_ad_blocker_checkmark_20 = 2131231053;
    mozac_ic_ad_blocker_cross_20 = 2131231054;
    mozac_ic_add_to_homescreen_24 = 2131231055;
    mozac_ic_airplane = 2131231056;
    mozac_ic_app_menu_24 = 2131231057;
    mozac_ic_app_menu_space_24 = 2131231058;
    mozac_ic_append_down_left_24 = 2131231059;
    mozac_ic_append_up_left_24 = 2131231060;
    mozac_ic_append_up_right_24 = 2131231061;
    mozac_ic_arrow_clockwise_20 = 2131231062;
    mozac_ic_arrow_clockwise_24 = 2131231063;
    mozac_ic_arrow_counter_clockwise_24 = 2131231064;
    mozac_ic_arrow_trending_24 = 2131231065;
    mozac_ic_arrow_trending_down_24 = 2131231066;
    mozac_ic_audio_24 = 2131231067;
    mozac_ic_audio_muted_24 = 2131231068;
    mozac_ic_audio_wave_24 = 2131231069;
    mozac_ic_autoplay_24 = 2131231070;
    mozac_ic_autoplay_slash_24 = 2131231071;
    mozac_ic_avatar_circle_24 = 2131231072;
    mozac_ic_avatar_circle_fill_24 = 2131231073;
    mozac_ic_avatar_info_circle_fill_24 = 2131231074;
    mozac_ic_avatar_warning_circle_fill_24 = 2131231075;
    mozac_ic_avatar_warning_circle_fill_multicolor_24 = 2131231076;
    mozac_ic_back_24 = 2131231077;
    mozac_ic_baseball_24 = 2131231078;
    mozac_ic_basketball_24 = 2131231079;
    mozac_ic_bookmark_20 = 2131231080;
    mozac_ic_bookmark_24 = 2131231081;
    mozac_ic_bookmark_badge_fill_20 = 2131231082;
    mozac_ic_bookmark_fill_20 = 2131231083;
    mozac_ic_bookmark_fill_24 = 2131231084;
    mozac_ic_bookmark_half_fill_20 = 2131231085;
    mozac_ic_bookmark_slash_24 = 2131231086;
    mozac_ic_bookmark_tray_24 = 2131231087;
    mozac_ic_bookmark_tray_fill_24 = 2131231088;
    mozac_ic_camera_24 = 2131231089;
    mozac_ic_camera_slash_24 = 2131231090;
    mozac_ic_checkmark_16 = 2131231091;
    mozac_ic_checkmark_24 = 2131231092;
    mozac_ic_chevron_down_16 = 2131231093;
    mozac_ic_chevron_down_20 = 2131231094;
    mozac_ic_chevron_down_24 = 2131231095;
    mozac_ic_chevron_down_8 = 2131231096;
    mozac_ic_chevron_left_24 = 2131231097;
    mozac_ic_chevron_right_16 = 2131231098;
    mozac_ic_chevron_right_20 = 2131231099;
    mozac_ic_chevron_right_24 = 2131231100;
    mozac_ic_chevron_up_16 = 2131231101;
    mozac_ic_chevron_up_20 = 2131231102;
    mozac_ic_chevron_up_24 = 2131231103;
    mozac_ic_clipboard_24 = 2131231104;
    mozac_ic_cloud_24 = 2131231105;
    mozac_ic_cloud_72 = 2131231106;
    mozac_ic_collection_24 = 2131231107;
    mozac_ic_cookies_24 = 2131231108;
    mozac_ic_cookies_slash_24 = 2131231109;
    mozac_ic_copy_24 = 2131231110;
    mozac_ic_credit_card_24 = 2131231111;
    mozac_ic_cricket_24 = 2131231112;
    mozac_ic_critical_24 = 2131231113;
    mozac_ic_critical_fill_24 = 2131231114;
    mozac_ic_cross_20 = 2131231115;
    mozac_ic_cross_24 = 2131231116;
    mozac_ic_cross_circle_24 = 2131231117;
    mozac_ic_cross_circle_fill_20 = 2131231118;
    mozac_ic_cross_circle_fill_24 = 2131231119;
    mozac_ic_cryptominer_24 = 2131231120;
    mozac_ic_cursor_arrow_24 = 2131231121;
    mozac_ic_data_clearance_24 = 2131231122;
    mozac_ic_debug_drawer_24 = 2131231123;
    mozac_ic_delete_24 = 2131231124;
    mozac_ic_delete_black_24 = 2131231125;
    mozac_ic_device_desktop_24 = 2131231126;
    mozac_ic_device_desktop_fill_24 = 2131231127;
    mozac_ic_device_desktop_send_24 = 2131231128;
    mozac_ic_device_mobile_24 = 2131231129;
    mozac_ic_device_tablet_24 = 2131231130;
    mozac_ic_download_24 = 2131231131;
    mozac_ic_dropdown_arrow = 2131231132;
    mozac_ic_edit_24 = 2131231133;
    mozac_ic_ellipsis_horizontal_24 = 2131231134;
    mozac_ic_ellipsis_vertical_24 = 2131231135;
    mozac_ic_email_mask_16 = 2131231136;
    mozac_ic_email_mask_20 = 2131231137;
    mozac_ic_email_mask_24 = 2131231138;
    mozac_ic_email_shield_16 = 2131231139;
    mozac_ic_email_shield_20 = 2131231140;
    mozac_ic_email_shield_24 = 2131231141;
    mozac_ic_experiments_24 = 2131231142;
    mozac_ic_extension_24 = 2131231143;
    mozac_ic_extension_cog_24 = 2131231144;
    mozac_ic_extension_critical_24 = 2131231145;
    mozac_ic_extension_fill_24 = 2131231146;
    mozac_ic_extension_warning_24 = 2131231147;
    mozac_ic_extension_warning_multicolor_24 = 2131231148;
    // The value jumps from 2131231148 on the line above to 2131231150 here, so no field in this
    // class holds 2131231149. A field's value cannot be worked out from its place in the list
    // alone; it has to be read from its own assignment.
    mozac_ic_external_link_16 = 2131231150;
    mozac_ic_external_link_24 = 2131231151;
    mozac_ic_eye_24 = 2131231152;
    mozac_ic_eye_slash_24 = 2131231153;
    mozac_ic_find_in_page_24 = 2131231154;
    mozac_ic_fingerprinter_24 = 2131231155;
    mozac_ic_folder_24 = 2131231156;
    mozac_ic_folder_add_24 = 2131231157;
    mozac_ic_folder_arrow_right_24 = 2131231158;
    mozac_ic_football_24 = 2131231159;
    mozac_ic_forward_24 = 2131231160;
    mozac_ic_globe_16 = 2131231161;
    mozac_ic_globe_20 = 2131231162;
    mozac_ic_globe_24 = 2131231163;
    mozac_ic_golf_24 = 2131231164;
    mozac_ic_grid_add_24 = 2131231165;
    mozac_ic_help_circle_24 = 2131231166;
    mozac_ic_help_circle_fill_24 = 2131231167;
    mozac_ic_history_24 = 2131231168;
    mozac_ic_hockey_24 = 2131231169;
    mozac_ic_home_24 = 2131231170;
    mozac_ic_image_24 = 2131231171;
    mozac_ic_image_slash_24 = 2131231172;
    mozac_ic_import_data_24 = 2131231173;
    mozac_ic_infinite_tabs_24 = 2131231174;
    mozac_ic_information_24 = 2131231175;
    mozac_ic_information_fill_24 = 2131231176;
    mozac_ic_labs_24 = 2131231177;
    mozac_ic_lightbulb_24 = 2131231178;
    mozac_ic_lightning_20 = 2131231179;
    mozac_ic_lightning_24 = 2131231180;
    mozac_ic_lightning_filled_24 = 2131231181;
    mozac_ic_link_24 = 2131231182;
    mozac_ic_listen_to_page_24 = 2131231183;
    mozac_ic_local_host_24 = 2131231184;
    mozac_ic_local_host_slash_24 = 2131231185;
    mozac_ic_local_network_24 = 2131231186;
    mozac_ic_local_network_slash_24 = 2131231187;
    mozac_ic_location_24 = 2131231188;
    mozac_ic_location_slash_24 = 2131231189;
    mozac_ic_lock_16 = 2131231190;
    mozac_ic_lock_20 = 2131231191;
    mozac_ic_lock_24 = 2131231192;
    mozac_ic_lock_slash_16 = 2131231193;
    mozac_ic_lock_slash_24 = 2131231194;
    mozac_ic_lock_slash_multicolor_24 = 2131231195;
    mozac_ic_lock_warning_24 = 2131231196;
    mozac_ic_login_24 = 2131231197;
    mozac_ic_logo_chrome_24 = 2131231198;
    mozac_ic_logo_firefox_24 = 2131231199;
    mozac_ic_logo_google_lens_20 = 2131231200;
    mozac_ic_logo_google_lens_24 = 2131231201;
    mozac_ic_logo_safari_24 = 2131231202;
    mozac_ic_microphone_20 = 2131231203;
    mozac_ic_microphone_24 = 2131231204;
    mozac_ic_microphone_slash_24 = 2131231205;
    mozac_ic_more_grid_24 = 2131231206;
    mozac_ic_more_horizontal_round_24 = 2131231207;
    mozac_ic_more_vertical_round_24 = 2131231208;
    mozac_ic_newsfeed_24 = 2131231209;
    mozac_ic_night_mode_20 = 2131231210;
    mozac_ic_night_mode_24 = 2131231211;
    mozac_ic_night_mode_fill_24 = 2131231212;
    mozac_ic_notification_24 = 2131231213;
    mozac_ic_notification_dot_24 = 2131231214;
    mozac_ic_notification_dot_badge_fill_20 = 2131231215;
    mozac_ic_notification_dot_fill_16 = 2131231216;
    mozac_ic_notification_dot_fill_24 = 2131231217;
    mozac_ic_notification_slash_24 = 2131231218;
    mozac_ic_other_device_shortcuts_24 = 2131231219;
    mozac_ic_page_portrait_24 = 2131231220;
    mozac_ic_passkey_24 = 2131231221;
    // Another skip: mozac_ic_passkey_24 ends at 2131231221 and this field takes 2131231223. From
    // here on, a value is 2131231052 plus the zero-based position plus the numbers skipped so far.
    // This field is at position 169, giving 2131231052 + 169 + 2 = 2131231223.
    mozac_ic_pause_24 = 2131231223;
    mozac_ic_pause_badge_fill_16 = 2131231224;
    mozac_ic_permission_24 = 2131231225;
    // Differs from mozac_ic_permission_24 only by a trailing s, yet holds a different value:
    // 2131231227 against 2131231225. The number between them, 2131231226, belongs to no field, and
    // picking the wrong one of the two still compiles.
    mozac_ic_permissions_24 = 2131231227;
    mozac_ic_pin_24 = 2131231228;
    mozac_ic_pin_8 = 2131231229;
    mozac_ic_pin_badge_fill_16 = 2131231230;
    mozac_ic_pin_fill_24 = 2131231231;
    mozac_ic_pin_slash_24 = 2131231232;
    mozac_ic_pin_slash_fill_24 = 2131231233;
    mozac_ic_play_badge_fill_16 = 2131231234;
    mozac_ic_play_fill_24 = 2131231235;
    mozac_ic_play_next_fill_24 = 2131231236;
    mozac_ic_play_previous_fill_24 = 2131231237;
    mozac_ic_plugin_24 = 2131231238;
    mozac_ic_plus_24 = 2131231239;
    mozac_ic_print_24 = 2131231240;
    mozac_ic_private_mode_24 = 2131231241;
    mozac_ic_private_mode_circle_fill_20 = 2131231242;
    mozac_ic_private_mode_circle_fill_24 = 2131231243;
    mozac_ic_private_mode_circle_fill_48 = 2131231244;
    mozac_ic_private_mode_circle_fill_72 = 2131231245;
    mozac_ic_private_mode_circle_fill_multicolor_20 = 2131231246;
    mozac_ic_private_mode_circle_fill_stroke_20 = 2131231247;
    mozac_ic_private_mode_fill_24 = 2131231248;
    mozac_ic_private_mode_fill_72 = 2131231249;
    mozac_ic_qr_code_24 = 2131231250;
    mozac_ic_racing_24 = 2131231251;
    mozac_ic_reader_summarize_20 = 2131231252;
    mozac_ic_reader_summarize_fill_20 = 2131231253;
    mozac_ic_reader_view_20 = 2131231254;
    mozac_ic_reader_view_24 = 2131231255;
    mozac_ic_reader_view_customize_24 = 2131231256;
    mozac_ic_reader_view_fill_24 = 2131231257;
    mozac_ic_reading_list_24 = 2131231258;
    mozac_ic_reading_list_add_24 = 2131231259;
    mozac_ic_reading_list_slash_24 = 2131231260;
    mozac_ic_reading_list_slash_fill_24 = 2131231261;
    mozac_ic_report_24 = 2131231262;
    mozac_ic_save_24 = 2131231263;
    mozac_ic_save_file_24 = 2131231264;
    mozac_ic_screenshot_24 = 2131231265;
    mozac_ic_search_20 = 2131231266;
    mozac_ic_search_24 = 2131231267;
    mozac_ic_seek_backward_fill_24 = 2131231268;
    mozac_ic_seek_forward_fill_24 = 2131231269;
    mozac_ic_select_all_24 = 2131231270;
    mozac_ic_settings_24 = 2131231271;
    mozac_ic_share_android_24 = 2131231272;
    mozac_ic_share_apple_24 = 2131231273;
    mozac_ic_share_ios_20 = 2131231274;
    mozac_ic_shield_24 = 2131231275;
    mozac_ic_shield_checkmark_20 = 2131231276;
    mozac_ic_shield_checkmark_24 = 2131231277;
    mozac_ic_shield_checkmark_fill_16 = 2131231278;
    mozac_ic_shield_checkmark_fill_20 = 2131231279;
    mozac_ic_shield_cross_20 = 2131231280;
    mozac_ic_shield_cross_24 = 2131231281;
    mozac_ic_shield_dot_24 = 2131231282;
    mozac_ic_shield_exclamation_mark_24 = 2131231283;
    mozac_ic_shield_slash_20 = 2131231284;
    mozac_ic_shield_slash_24 = 2131231285;
    mozac_ic_shield_slash_fill_16 = 2131231286;
    mozac_ic_shield_slash_fill_20 = 2131231287;
    mozac_ic_shield_slash_multicolor_24 = 2131231288;
    mozac_ic_signature_24 = 2131231289;
    mozac_ic_signature_properties_24 = 2131231290;
    // 2131231291 is skipped between mozac_ic_signature_properties_24 at 2131231290 and this field,
    // so the count of skipped numbers rises to four.
    mozac_ic_soccer_ball_24 = 2131231292;
    mozac_ic_sort_24 = 2131231293;
    mozac_ic_sparkle_24 = 2131231294;
    mozac_ic_sponsored_star_16 = 2131231295;
    mozac_ic_star_fill_20 = 2131231296;
    mozac_ic_star_half_fill_20 = 2131231297;
    mozac_ic_star_one_half_fill_20 = 2131231298;
    mozac_ic_star_one_half_fill_multicolor_20 = 2131231299;
    mozac_ic_stop_8 = 2131231300;
    mozac_ic_storage_24 = 2131231301;
    mozac_ic_storage_slash_24 = 2131231302;
    mozac_ic_subtract_24 = 2131231303;
    mozac_ic_sun_20 = 2131231304;
    mozac_ic_sun_24 = 2131231305;
    mozac_ic_sun_fill_20 = 2131231306;
    mozac_ic_sun_fill_24 = 2131231307;
    mozac_ic_swap_horizontal_24 = 2131231308;
    mozac_ic_sync_24 = 2131231309;
    mozac_ic_sync_tabs_20 = 2131231310;
    mozac_ic_sync_tabs_24 = 2131231311;
    mozac_ic_tab_24 = 2131231312;
    mozac_ic_tab_badge_fill_20 = 2131231313;
    mozac_ic_tab_group_24 = 2131231314;
    mozac_ic_tab_group_72 = 2131231315;
    mozac_ic_tab_group_close_24 = 2131231316;
    mozac_ic_tab_number_24 = 2131231317;
    mozac_ic_tab_tray_24 = 2131231318;
    mozac_ic_tab_ungroup_24 = 2131231319;
    mozac_ic_text_size_24 = 2131231320;
    mozac_ic_themes_24 = 2131231321;
    mozac_ic_thumbs_down_24 = 2131231322;
    mozac_ic_thumbs_down_fill_24 = 2131231323;
    mozac_ic_thumbs_up_24 = 2131231324;
    mozac_ic_thumbs_up_fill_24 = 2131231325;
    mozac_ic_tool_24 = 2131231326;
    // The widest skip: after mozac_ic_tool_24 at 2131231326 this field takes 2131231330, leaving
    // 2131231327 through 2131231329 unassigned here. Checked against the position rule, this field
    // is at position 271, and 2131231052 + 271 + 7 = 2131231330.
    mozac_ic_translate_20 = 2131231330;
    mozac_ic_translate_24 = 2131231331;
    mozac_ic_translate_active_24 = 2131231332;
    mozac_ic_translate_active_alt_24 = 2131231333;
    mozac_ic_update_circle_24 = 2131231334;
    mozac_ic_wallpaper_24 = 2131231335;
    mozac_ic_warning_24 = 2131231336;
    mozac_ic_warning_fill_20 = 2131231337;
    mozac_ic_warning_fill_24 = 2131231338;
    // The last assignment. The block covers 2131231052 through 2131231339, a span of 288 numbers.
    // Take away the seven skipped numbers and exactly 281 remain for the 281 declared fields, one
    // each, with none repeated.
    mozac_ic_whats_new_24 = 2131231339;
  }
}
