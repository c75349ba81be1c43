/*
 * Holds three drawable resource IDs, passed as ints to Android calls that load drawables.
 */
package mozilla.components.feature.prompts;

public abstract class R$drawable {
    public static int color_picker_checkmark = 2131230863;
    public static int color_picker_row_bg = 2131230864;
    public static int mozac_ic_password_reveal_two_state = 2131231120;
}
