package app.ui;

/**
 * Attribute resource ids; each must match the packaged resources.
 */
public abstract class AttrIds {
    public static int attrId1 = 2130771980;
    public static int attrId2 = 2130771993;
    public static int attrId3 = 2130772013;
    public static int attrId4 = 2130772014;
    public static int attrId5 = 2130772015;
    public static int attrId6 = 2130772016;
}
