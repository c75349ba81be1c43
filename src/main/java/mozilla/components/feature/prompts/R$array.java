/*
 * Holds two array resource IDs that code passes to Resources to read the matching arrays.
 */
package mozilla.components.feature.prompts;

public abstract class R$array {
    public static int mozac_feature_prompts_default_colors = 2130903046;
    public static int mozac_feature_prompts_months = 2130903047;
}
