/*
 * Holds one style id in a non-final public static field.
 */
package app.ui;

public abstract class StyleIds {
    public static int dialogAnimation = 2131886366;
}
