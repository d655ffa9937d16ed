/*
 * Drawable ids kept in non-final public static fields. NotificationHelper passes
 * notificationSmallIcon to setSmallIcon and decodes notificationLargeIcon into a bitmap for
 * setLargeIcon, so both must name drawables in the packaged resources.
 */
package app.ui;

public abstract class DrawableIds {
    /**
     * The seven mantraIcon ids are consecutive, one apart; each value must match a packaged
     * drawable.
     */
    public static int mantraIcon1 = 2131231083;
    public static int mantraIcon2 = 2131231084;
    public static int mantraIcon3 = 2131231085;
    public static int mantraIcon4 = 2131231086;
    public static int mantraIcon5 = 2131231087;
    public static int mantraIcon6 = 2131231088;
    public static int mantraIcon7 = 2131231089;
    public static int playIcon = 2131231090;
    public static int pauseIcon = 2131230857;
    public static int drawableId10 = 2131230858;
    public static int drawableId11 = 2131230895;
    public static int drawableId12 = 2131230896;
    public static int drawableId13 = 2131230897;
    public static int drawableId14 = 2131230898;
    public static int drawableId15 = 2131230899;
    public static int drawableId16 = 2131230900;
    public static int drawableId17 = 2131230901;
    public static int drawableId18 = 2131230902;
    public static int drawableId19 = 2131230903;
    public static int drawableId20 = 2131230904;
    public static int drawableId21 = 2131230905;
    public static int drawableId22 = 2131230906;
    public static int drawableId23 = 2131230907;
    /**
     * BitmapFactory.decodeResource must be able to decode this id, or the large icon comes out
     * null.
     */
    public static int notificationLargeIcon = 2131230937;
    public static int notificationSmallIcon = 2131230951;
    public static int drawableId26 = 2131230973;
    public static int drawableId27 = 2131230976;
    public static int drawableId28 = 2131230977;
    public static int drawableId29 = 2131230990;
    public static int drawableId30 = 2131231051;
    public static int drawableId31 = 2131231076;
    public static int drawableId32 = 2131231080;
    public static int drawableId33 = 2131231081;
    public static int drawableId34 = 2131231082;
}
