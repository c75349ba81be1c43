/*
 * Layout resource IDs for the prompt feature's dialogs, list items and pickers, each passed to
 * LayoutInflater.inflate or setContentView to build a view tree. The numbers climb with the names
 * but are not contiguous: mozac_feature_prompts_time_picker is 2131559145 and the next field holds
 * 2131559147, so code must never step from one ID to the next.
 */
package mozilla.components.feature.prompts;

public abstract class R$layout {
    public static int mozac_feature_choice_dialogs = 2131559127;
    public static int mozac_feature_choice_group_item = 2131559128;
    public static int mozac_feature_menu_choice_item = 2131559129;
    public static int mozac_feature_menu_separator_choice_item = 2131559130;
    public static int mozac_feature_multiple_choice_item = 2131559131;
    public static int mozac_feature_promps_widget_month_picker = 2131559132;
    public static int mozac_feature_prompt_auth_prompt = 2131559133;
    public static int mozac_feature_prompt_save_credit_card_prompt = 2131559134;
    public static int mozac_feature_prompt_save_login_prompt = 2131559135;
    public static int mozac_feature_prompt_simple_text = 2131559136;
    public static int mozac_feature_prompt_with_check_box = 2131559137;
    public static int mozac_feature_prompts_address_list_item = 2131559138;
    public static int mozac_feature_prompts_address_select_prompt = 2131559139;
    public static int mozac_feature_prompts_color_item = 2131559140;
    public static int mozac_feature_prompts_color_picker_dialogs = 2131559141;
    public static int mozac_feature_prompts_credit_card_list_item = 2131559142;
    public static int mozac_feature_prompts_credit_card_select_prompt = 2131559143;
    public static int mozac_feature_prompts_date_time_picker = 2131559144;
    public static int mozac_feature_prompts_time_picker = 2131559145;
    public static int mozac_feature_single_choice_item = 2131559147;
    public static int mozac_feature_text_prompt = 2131559148;
}
