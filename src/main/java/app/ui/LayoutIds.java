/*
 * Layout ids. ImageTextAdapter passes listItemLayout to its ArrayAdapter super and inflates it for
 * each new row, so that layout must contain views with the ids ViewIds.itemImage and
 * ViewIds.itemTitle.
 */
package app.ui;

public abstract class LayoutIds {
    public static int activityLyrics = 2131492864;
    public static int activityMain = 2131492865;
    public static int activityMore = 2131492895;
    public static int activitySplash = 2131492896;
    public static int rateDialog = 2131492897;
    public static int activityPlayer = 2131492916;
    public static int activityReport = 2131492917;
    public static int layoutId8 = 2131492918;
    public static int layoutId9 = 2131492919;
    public static int layoutId10 = 2131492920;
    public static int layoutId11 = 2131492921;
    public static int listItemLayout = 2131492922;
    public static int layoutId13 = 2131492983;
}
