package app.ui;

/**
 * Resource id; must match the packaged resources.
 */
public abstract class MiscIds {
    public static int miscId = 2130903043;
}
