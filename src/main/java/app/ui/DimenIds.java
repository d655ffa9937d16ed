/*
 * Dimension ids: ImageTextAdapter reads thumbWidth and thumbHeight with getDimension to size list
 * icons.
 */
package app.ui;

public abstract class DimenIds {
    public static int orbitRadius = 2131165187;
    public static int englishTextSize = 2131165196;
    public static int hindiTextSize = 2131165208;
    public static int dimenId4 = 2131165212;
    public static int thumbWidth = 2131165258;
    public static int thumbHeight = 2131165293;
}
