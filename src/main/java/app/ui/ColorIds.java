/*
 * Holds the color id that NotificationHelper passes to setColor.
 */
package app.ui;

public abstract class ColorIds {
    public static int notificationColor = 2131099680;
}
