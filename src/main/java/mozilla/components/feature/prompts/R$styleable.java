/*
 * Attribute ID arrays and indexes for reading custom view attributes. Each int[] is passed to
 * obtainStyledAttributes, and each int field is a position in the matching array's TypedArray, so
 * an index must stay below its array's length.
 */
package mozilla.components.feature.prompts;

public abstract class R$styleable {

    public static int AddressSelectBar_mozacSelectAddressHeaderTextStyle = 0;

    public static int CreditCardSelectBar_mozacSelectCreditCardHeaderTextStyle = 0;

    public static int LoginPanelTextInputLayout_mozacInputLayoutErrorIconColor = 0;

    /**
     * Index 1 picks 2130969589, the second entry of LoginPanelTextInputLayout.
     */
    public static int LoginPanelTextInputLayout_mozacInputLayoutErrorTextColor = 1;

    public static int LoginPanelTextInputLayout_mozacPromptLoginEditTextCursorColor = 2;
    public static int LoginSelectBar_mozacLoginSelectHeaderTextStyle = 0;
    public static int[] AddressSelectBar = {2130969592};
    public static int[] CreditCardSelectBar = {2130969593};
    /**
     * These are the three attributes read through indexes 0, 1 and 2 above. The single-entry
     * arrays use only index 0.
     */
    public static int[] LoginPanelTextInputLayout = {2130969588, 2130969589, 2130969591};
    public static int[] LoginSelectBar = {2130969590};
}
