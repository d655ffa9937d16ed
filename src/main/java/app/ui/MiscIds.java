package app.ui;

/**
 * String array resource id (the mantras' titles); must match the packaged resources.
 */
public abstract class MiscIds {
    public static int mantraTitles = 2130903043;
}
