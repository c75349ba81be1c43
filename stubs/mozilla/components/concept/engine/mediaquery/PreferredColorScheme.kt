// Stand-in for android-components' PreferredColorScheme: the color scheme pages are asked to use.
package mozilla.components.concept.engine.mediaquery

sealed class PreferredColorScheme {
    object Dark : PreferredColorScheme()
    object Light : PreferredColorScheme()
    object System : PreferredColorScheme()
}
