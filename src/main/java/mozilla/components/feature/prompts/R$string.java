/*
 * String resource IDs for the prompt feature, each passed to Context.getString or to a widget that
 * accepts a string resource, which returns the text for the current locale. The values climb by
 * one in the order of the field names, from 2131886701 to 2131886783, so the 83 fields hold 83
 * distinct IDs. The fields are static but not final, so callers read them at run time rather than
 * inlining them.
 */
package mozilla.components.feature.prompts;

public abstract class R$string {
    public static int mozac_feature_prompt_before_unload_dialog_body = 2131886701;
    public static int mozac_feature_prompt_before_unload_dialog_title = 2131886702;
    public static int mozac_feature_prompt_dont_save_2 = 2131886703;
    public static int mozac_feature_prompt_dont_update_2 = 2131886704;
    public static int mozac_feature_prompt_error_empty_password_2 = 2131886705;
    public static int mozac_feature_prompt_error_unknown_cause_2 = 2131886706;
    public static int mozac_feature_prompt_folder_upload_confirm_message = 2131886707;
    public static int mozac_feature_prompt_folder_upload_confirm_negative_button_text = 2131886708;
    public static int mozac_feature_prompt_folder_upload_confirm_positive_button_text = 2131886709;
    public static int mozac_feature_prompt_folder_upload_confirm_title = 2131886710;
    public static int mozac_feature_prompt_login_add_username_headline_2 = 2131886711;
    public static int mozac_feature_prompt_login_save_headline_2 = 2131886712;
    public static int mozac_feature_prompt_login_update_headline_2 = 2131886713;
    public static int mozac_feature_prompt_never_save = 2131886714;
    public static int mozac_feature_prompt_not_now = 2131886715;
    public static int mozac_feature_prompt_password_hint = 2131886716;
    public static int mozac_feature_prompt_repost_message = 2131886717;
    public static int mozac_feature_prompt_repost_negative_button_text = 2131886718;
    public static int mozac_feature_prompt_repost_positive_button_text = 2131886719;
    public static int mozac_feature_prompt_repost_title = 2131886720;
    public static int mozac_feature_prompt_save_confirmation = 2131886721;
    public static int mozac_feature_prompt_sign_in = 2131886722;
    public static int mozac_feature_prompt_update_confirmation = 2131886723;
    public static int mozac_feature_prompt_username_hint = 2131886724;
    public static int mozac_feature_prompts_account_picture = 2131886725;
    public static int mozac_feature_prompts_allow = 2131886726;
    /**
     * The month abbreviations sort alphabetically, so apr precedes aug and dec precedes feb;
     * neither field order nor ID order follows the calendar, and each month must be picked by
     * name.
     */
    public static int mozac_feature_prompts_apr = 2131886727;
    public static int mozac_feature_prompts_aug = 2131886728;
    /**
     * These sit apart from the before_unload title and body at 2131886701 and 2131886702 because
     * names starting mozac_feature_prompts_ sort after those starting mozac_feature_prompt_.
     */
    public static int mozac_feature_prompts_before_unload_leave = 2131886729;
    public static int mozac_feature_prompts_before_unload_stay = 2131886730;
    public static int mozac_feature_prompts_cancel = 2131886731;
    public static int mozac_feature_prompts_choose_a_color = 2131886732;
    public static int mozac_feature_prompts_clear = 2131886733;
    /**
     * The collapse strings at 2131886734 to 2131886736 and the expand strings at 2131886740 to
     * 2131886742 are separate resources for address, credit cards and logins.
     */
    public static int mozac_feature_prompts_collapse_address_content_description_2 = 2131886734;
    public static int mozac_feature_prompts_collapse_credit_cards_content_description_2 = 2131886735;
    public static int mozac_feature_prompts_collapse_logins_content_description_2 = 2131886736;
    public static int mozac_feature_prompts_content_description_input_label = 2131886737;
    public static int mozac_feature_prompts_dec = 2131886738;
    public static int mozac_feature_prompts_deny = 2131886739;
    public static int mozac_feature_prompts_expand_address_content_description_2 = 2131886740;
    public static int mozac_feature_prompts_expand_credit_cards_content_description_2 = 2131886741;
    public static int mozac_feature_prompts_expand_logins_content_description_2 = 2131886742;
    public static int mozac_feature_prompts_feb = 2131886743;
    /**
     * The identity credentials strings occupy six consecutive IDs, 2131886744 through 2131886749.
     */
    public static int mozac_feature_prompts_identity_credentials_cancel = 2131886744;
    public static int mozac_feature_prompts_identity_credentials_choose_account_for_provider = 2131886745;
    public static int mozac_feature_prompts_identity_credentials_choose_provider = 2131886746;
    public static int mozac_feature_prompts_identity_credentials_continue = 2131886747;
    public static int mozac_feature_prompts_identity_credentials_privacy_policy_description = 2131886748;
    public static int mozac_feature_prompts_identity_credentials_privacy_policy_title = 2131886749;
    public static int mozac_feature_prompts_jan = 2131886750;
    public static int mozac_feature_prompts_jul = 2131886751;
    public static int mozac_feature_prompts_jun = 2131886752;
    public static int mozac_feature_prompts_manage_address = 2131886753;
    public static int mozac_feature_prompts_manage_credit_cards_2 = 2131886754;
    public static int mozac_feature_prompts_manage_logins_2 = 2131886755;
    public static int mozac_feature_prompts_mar = 2131886756;
    public static int mozac_feature_prompts_may = 2131886757;
    /**
     * The millisecond and second separators are string resources rather than literals, so the
     * characters shown between time fields can differ per locale.
     */
    public static int mozac_feature_prompts_millisecond_separator = 2131886758;
    public static int mozac_feature_prompts_no_more_dialogs = 2131886759;
    public static int mozac_feature_prompts_nov = 2131886760;
    public static int mozac_feature_prompts_oct = 2131886761;
    public static int mozac_feature_prompts_ok = 2131886762;
    public static int mozac_feature_prompts_popup_dialog_title = 2131886763;
    public static int mozac_feature_prompts_redirect_dialog_title = 2131886764;
    public static int mozac_feature_prompts_save_credit_card_prompt_body_2 = 2131886765;
    public static int mozac_feature_prompts_save_credit_card_prompt_title = 2131886766;
    public static int mozac_feature_prompts_saved_logins_2 = 2131886767;
    public static int mozac_feature_prompts_second_separator = 2131886768;
    public static int mozac_feature_prompts_select_address_2 = 2131886769;
    public static int mozac_feature_prompts_select_credit_card_2 = 2131886770;
    public static int mozac_feature_prompts_sep = 2131886771;
    public static int mozac_feature_prompts_set_date = 2131886772;
    public static int mozac_feature_prompts_set_month = 2131886773;
    public static int mozac_feature_prompts_set_time = 2131886774;
    /**
     * The suggest strong password strings run through eight consecutive IDs, 2131886775 through
     * 2131886782.
     */
    public static int mozac_feature_prompts_suggest_strong_password_2 = 2131886775;
    public static int mozac_feature_prompts_suggest_strong_password_content_description = 2131886776;
    public static int mozac_feature_prompts_suggest_strong_password_description_3 = 2131886777;
    public static int mozac_feature_prompts_suggest_strong_password_dismiss = 2131886778;
    public static int mozac_feature_prompts_suggest_strong_password_message = 2131886779;
    public static int mozac_feature_prompts_suggest_strong_password_title = 2131886780;
    public static int mozac_feature_prompts_suggest_strong_password_updated_snackbar_title = 2131886781;
    public static int mozac_feature_prompts_suggest_strong_password_use_password = 2131886782;
    /**
     * Last field. Its value of 2131886783 closes the run that starts at 2131886701.
     */
    public static int mozac_feature_prompts_update_credit_card_prompt_title = 2131886783;
}
