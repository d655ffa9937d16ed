/*
 * Named integer ids kept in non-final public static fields, so any code can reassign them.
 */
package app.ui;

public abstract class AttrIds {
    public static int attrId1 = 2130771980;
    public static int attrId2 = 2130771993;
    public static int closeEnter = 2130772013;
    public static int openEnter = 2130772014;
    public static int openExit = 2130772015;
    public static int closeExit = 2130772016;
}
