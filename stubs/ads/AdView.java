/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
