package app.ui;

/**
 * Integer resource ids; each must match the packaged resources.
 */
public abstract class IntegerIds {
    public static int integerId1 = 2131755008;
    public static int integerId2 = 2131755009;
    public static int integerId3 = 2131755010;
    public static int integerId4 = 2131755011;
    public static int integerId5 = 2131755012;
    public static int integerId6 = 2131755013;
    public static int integerId7 = 2131755014;
    public static int integerId8 = 2131755015;
    public static int integerId9 = 2131755016;
    public static int integerId10 = 2131755017;
    public static int integerId11 = 2131755018;
}
