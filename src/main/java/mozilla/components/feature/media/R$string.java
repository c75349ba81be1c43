/*
 * Holds the media feature's string resource IDs as public static ints, each passed to lookups such
 * as Context.getString to get text for the current locale. The fields are not final, so Java does
 * not inline them into callers and they cannot serve as case labels in a switch.
 */
package mozilla.components.feature.media;

public abstract class R$string {
    public static int mozac_feature_media_notification_action_pause = 2131886686;
    public static int mozac_feature_media_notification_action_play = 2131886687;
    public static int mozac_feature_media_notification_channel = 2131886688;
    public static int mozac_feature_media_notification_private_mode = 2131886689;
    public static int mozac_feature_media_sharing_camera = 2131886690;
    public static int mozac_feature_media_sharing_camera_and_microphone = 2131886691;
    /**
     * The values rise by one from the first field to the last, so each of the thirteen fields
     * holds a distinct ID.
     */
    public static int mozac_feature_media_sharing_camera_and_microphone_reminder_text_2 = 2131886692;
    public static int mozac_feature_media_sharing_camera_and_microphone_text = 2131886693;
    public static int mozac_feature_media_sharing_camera_reminder_text = 2131886694;
    public static int mozac_feature_media_sharing_camera_text = 2131886695;
    public static int mozac_feature_media_sharing_microphone = 2131886696;
    public static int mozac_feature_media_sharing_microphone_reminder_text_2 = 2131886697;
    public static int mozac_feature_media_sharing_microphone_text = 2131886698;
}
