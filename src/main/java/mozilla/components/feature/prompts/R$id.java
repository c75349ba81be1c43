/*
 * View IDs for the prompt feature's layouts, used with findViewById or binding lookups to reach
 * single widgets. The values rise with the field names but skip numbers, so arithmetic on one ID
 * never yields another. The fields are static but not final, so callers read them at run time and
 * cannot switch on them.
 */
package mozilla.components.feature.prompts;

public abstract class R$id {
    public static int address_item = 2131361890;
    public static int address_list = 2131361891;
    public static int address_name = 2131361892;
    public static int address_scroll_view = 2131361893;
    public static int color_item = 2131362072;
    public static int credit_card_expiration_date = 2131362092;
    public static int credit_card_item = 2131362093;
    public static int credit_card_logo = 2131362094;
    public static int credit_card_number = 2131362095;
    public static int credit_card_scroll_view = 2131362096;
    public static int credit_cards_list = 2131362097;
    public static int date_picker = 2131362105;
    public static int datetime_picker = 2131362107;
    public static int feature_prompt_login_fragment = 2131362170;
    public static int host_icon = 2131362718;
    public static int host_name = 2131362719;
    public static int hour_picker = 2131362720;
    public static int input_label = 2131362733;
    public static int input_value = 2131362734;
    public static int labelView = 2131362745;
    public static int lock_icon = 2131362763;
    public static int manage_addresses = 2131362766;
    public static int manage_credit_cards = 2131362767;
    public static int message = 2131362807;
    public static int millisecond_picker = 2131362809;
    public static int millisecond_separator = 2131362810;
    public static int minute_picker = 2131362812;
    public static int month_chooser = 2131362813;
    public static int mozac_feature_address_expander = 2131362855;
    public static int mozac_feature_credit_cards_expander = 2131362856;
    public static int mozac_feature_prompts_no_more_dialogs_check_box = 2131362857;
    /**
     * password, password_field and password_text_input_layout are three distinct IDs, so a lookup
     * with one never returns a view that carries another.
     */
    public static int password = 2131362957;
    public static int password_field = 2131362958;
    public static int password_text_input_layout = 2131362959;
    public static int recyclerView = 2131362993;
    public static int save_cancel = 2131363011;
    public static int save_confirm = 2131363012;
    public static int save_credit_card_header = 2131363013;
    public static int save_credit_card_message = 2131363014;
    public static int save_message = 2131363015;
    public static int scroll_child = 2131363025;
    public static int second_picker = 2131363037;
    public static int select_address_header = 2131363042;
    public static int select_credit_card_header = 2131363043;
    /**
     * userNameLayout and username_text_input_layout hold different values, so a view tagged with
     * one cannot be found through the other.
     */
    public static int userNameLayout = 2131363166;
    public static int username = 2131363167;
    public static int username_field = 2131363168;
    public static int username_text_input_layout = 2131363169;
    public static int year_chooser = 2131363197;
}
