/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package ads;

import android.content.Context;

public final class AdSize {
    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** A banner as wide as asked and 50 dp high. */
    public static AdSize a(Context context, int widthDp) {
        return new AdSize(widthDp, 50);
    }
}
