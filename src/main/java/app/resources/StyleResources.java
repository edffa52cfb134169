/*
 * Holds int constants that stand for style entries by number, in the same static final form as the
 * string constants, so reading classes embed each value when they are compiled. Unlike the string
 * constants, these values are not listed in ascending order.
 */
package app.resources;

public final class StyleResources {
    public static final int EditTextStyle = 2131755236;
    public static final int Theme_Dialog_TTDownload = 2131755431;
    public static final int Theme_Dialog_TTDownloadOld = 2131755432;
    /**
     * Theme_IAPTheme at 2131755433 is followed by TextAppearance_Compat_Notification at
     * 2131755361, 72 lower. A search or comparison cannot rely on declaration order matching
     * numeric order.
     */
    public static final int Theme_IAPTheme = 2131755433;
    public static final int TextAppearance_Compat_Notification = 2131755361;
    public static final int TextAppearance_Compat_Notification_Info = 2131755362;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131755363;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131755364;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755365;
    public static final int TextAppearance_Compat_Notification_Media = 2131755366;
    public static final int TextAppearance_Compat_Notification_Time = 2131755367;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131755368;
    public static final int TextAppearance_Compat_Notification_Title = 2131755369;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131755370;
    public static final int Widget_Compat_NotificationActionContainer = 2131755605;
    public static final int Widget_Compat_NotificationActionText = 2131755606;
    public static final int Widget_Support_CoordinatorLayout = 2131755714;
    /**
     * quick_option_dialog is 2131755745 and the tt_ block starts at 2131755747, so 2131755746 has
     * no constant here. From tt_Widget_ProgressBar_Horizontal the values rise by one per line,
     * ending at 2131755757.
     */
    public static final int quick_option_dialog = 2131755745;
    public static final int tt_Widget_ProgressBar_Horizontal = 2131755747;
    public static final int tt_back_view = 2131755748;
    public static final int tt_custom_dialog = 2131755749;
    public static final int tt_dislikeDialog = 2131755750;
    public static final int tt_dislikeDialogAnimation = 2131755751;
    public static final int tt_dislikeDialog_new = 2131755752;
    public static final int tt_full_screen = 2131755753;
    public static final int tt_privacy_dialogTheme = 2131755754;
    public static final int tt_ss_popup_toast_anim = 2131755755;
    public static final int tt_wg_insert_dialog = 2131755756;
    public static final int tt_widget_gifView = 2131755757;
}
