/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class yq {
    public static final rs w9 = new rs(true);

    /** Readies the flags: they need no context here. */
    public static void c(Context context) {
    }
}
