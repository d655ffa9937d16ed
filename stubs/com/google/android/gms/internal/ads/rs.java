/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package com.google.android.gms.internal.ads;

/** A flag; k (and yq.w9) let loads run through je0.b. */
public final class rs {
    public static final rs k = new rs(true);

    private final Object value;

    rs(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
