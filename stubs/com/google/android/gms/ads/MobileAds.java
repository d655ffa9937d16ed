/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package com.google.android.gms.ads;

import android.content.Context;

import i1.b_2;
import i1.c_2;

public final class MobileAds {
    /** Initializes the SDK and tells the listener. */
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
