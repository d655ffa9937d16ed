/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package adclient;

import com.google.android.gms.internal.ads.rs;

/** Reads the SDK's flags. */
public final class FlagStore {
    private static final FlagStore INSTANCE = new FlagStore();

    public static FlagStore getInstance() {
        return INSTANCE;
    }

    public Object getValue(rs flag) {
        return flag.e();
    }
}
