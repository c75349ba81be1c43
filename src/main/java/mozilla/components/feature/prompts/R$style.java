/*
 * Holds three style resource IDs, passed where Android expects a style resource, such as a theme
 * or a default style argument.
 */
package mozilla.components.feature.prompts;

public abstract class R$style {
    public static int MozDialogStyle = 2131951977;
    public static int MozTextInputLayout = 2131951978;
    public static int MozacPromptLoginTextInputLayoutCursorAppearance = 2131952016;
}
