/*
 * Holds four drawable resource IDs as public static ints, passed to Android calls that accept a
 * drawable resource.
 */
package mozilla.components.feature.media;

public abstract class R$drawable {
    public static int mozac_feature_media_action_pause = 2131230985;
    public static int mozac_feature_media_action_play = 2131230986;
    public static int mozac_feature_media_paused = 2131230987;
    public static int mozac_feature_media_playing = 2131230988;
}
