package app.ui;

/**
 * Style resource id; must match the packaged resources.
 */
public abstract class StyleIds {
    public static int themeStyle = 2131886366;
}
