/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.AdRequest;
import ads.LoadCallback;
import adconfig.AdType;

/** One interstitial load: it answers with a loaded ad. */
public final class o70 {
    public o70(Context context, AdType request, AdRequest data) {
    }

    public void b(LoadCallback callback) {
        callback.b(new n1.a_2());
    }
}
