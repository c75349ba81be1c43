/*
 * Holds integer identifiers for two color resources, looked up by name.
 */
package eu.pelnotra.flutter_mozilla_components;

public abstract class R$color {
    public static int icons = 2131099793;
    public static int private_tab_mask_accent = 2131100831;
}
