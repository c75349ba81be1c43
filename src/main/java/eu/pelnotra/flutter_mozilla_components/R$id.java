/*
 * Holds int view-id constants, one public static field per name, in an abstract class, so it
 * cannot be created with new. The fields are not final, so javac does not inline them and each
 * read sees the current value. Values rise in declaration order, so no two fields share an id.
 */
package eu.pelnotra.flutter_mozilla_components;

public abstract class R$id {
    public static int addonProgressOverlay = 2131361886;
    public static int addonSettingsContainer = 2131361887;
    public static int addonSettingsEngineView = 2131361888;
    public static int always_use = 2131361905;
    public static int apps_list = 2131361915;
    public static int browserContent = 2131361943;
    public static int cancel_button = 2131361954;
    /**
     * closeButton and close_button differ only in spelling but hold separate ids, 2131362067 and
     * 2131362068, so one cannot stand in for the other.
     */
    public static int closeButton = 2131362067;
    public static int close_button = 2131362068;
    public static int container = 2131362078;
    public static int customTabAppBar = 2131362100;
    public static int install_hint = 2131362733;
    /**
     * The nine launch_status fields take consecutive ids from 2131362745 to 2131362753.
     */
    public static int launch_status = 2131362745;
    public static int launch_status_icon = 2131362746;
    public static int launch_status_message = 2131362747;
    public static int launch_status_primary = 2131362748;
    public static int launch_status_progress = 2131362749;
    public static int launch_status_secondary = 2131362750;
    public static int launch_status_step = 2131362751;
    public static int launch_status_tertiary = 2131362752;
    public static int launch_status_title = 2131362753;
    /**
     * lock_close is 2131362766, and the rest of the lock group runs from 2131362768 to 2131362774,
     * so the lock ids are not one unbroken range.
     */
    public static int lock_close = 2131362766;
    public static int lock_message = 2131362768;
    public static int lock_panel = 2131362769;
    public static int lock_password = 2131362770;
    public static int lock_password_layout = 2131362771;
    public static int lock_profile_name = 2131362772;
    public static int lock_title = 2131362773;
    public static int lock_unlock = 2131362774;
    /**
     * The twelve menu fields run without gaps from 2131362807 to 2131362818.
     */
    public static int menuBack = 2131362807;
    public static int menuButton = 2131362808;
    public static int menuDesktopIcon = 2131362809;
    public static int menuDesktopSite = 2131362810;
    public static int menuDesktopSwitch = 2131362811;
    public static int menuForward = 2131362812;
    public static int menuOpenInBrowser = 2131362813;
    public static int menuOpenInBrowserIcon = 2131362814;
    public static int menuRefresh = 2131362815;
    public static int menuRefreshIcon = 2131362816;
    public static int menuShare = 2131362817;
    public static int menuShareIcon = 2131362818;
    public static int openInBrowserButton = 2131362943;
    public static int privateMaskIcon = 2131362999;
    public static int readerViewBar = 2131363009;
    public static int securityIcon = 2131363056;
    public static int shareButton = 2131363065;
    public static int swipeToRefresh = 2131363113;
    public static int title = 2131363154;
    public static int titleText = 2131363156;
    public static int toolbarCard = 2131363160;
    public static int urlText = 2131363182;
}
