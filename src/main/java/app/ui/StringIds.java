/*
 * String ids. NotificationHelper reads notificationTitle and notificationText with
 * Context.getString for the notification's title and text, so those resources must exist;
 * otherwise the lookup throws, and showNotification catches it.
 */
package app.ui;

public abstract class StringIds {

    public static int appName = 2131820575;
    public static int lyricsBannerAdUnitId = 2131820578;
    public static int bannerAdUnitId = 2131820579;
    public static int interstitialAdUnitId = 2131820631;
    public static int stringId5 = 2131820765;
    public static int stringId6 = 2131820766;
    public static int stringId7 = 2131820767;
    public static int stringId8 = 2131820768;
    public static int stringId9 = 2131820769;
    public static int stringId10 = 2131820777;
    public static int notificationText = 2131820782;
    public static int notificationTitle = 2131820783;
    public static int stringId13 = 2131820784;
    public static int stringId14 = 2131820789;
}
