/*
 * Loads an ad through one of two paths chosen by two flags: when both are on, an AdLoadTask is
 * queued on je0.b; otherwise the same o70 is built and run on the caller's thread. Both paths get
 * the same arguments. An AdLoader instance only wraps a RequestInfo and reports its id.
 */
package ads;

import android.content.Context;

import adclient.FlagStore;
import adclient.RequestInfo;
import adconfig.AdConfig;
import adconfig.AdType;

import com.google.android.gms.internal.ads.je0;
import com.google.android.gms.internal.ads.o70;
import com.google.android.gms.internal.ads.rs;
import com.google.android.gms.internal.ads.yq;

public class AdLoader {
    private final RequestInfo client;

    public AdLoader(RequestInfo client) {
        this.client = client;
    }

    public static void loadAd(Context context, AdType request, AdConfig config, LoadCallback callback) {
        // This call comes before the flag checks, so it runs on both paths and always on the
        // caller's thread.
        yq.c(context);
        // Runs on a background executor only when both flags are enabled
        if ((Boolean) rs.k.e() && (Boolean) FlagStore.getInstance().getValue(yq.w9)) {
            // je0.b is used as an Executor, so o70 is built and b is called on the executor's
            // thread instead of the caller's.
            je0.b.execute(new AdLoadTask(context, request, config, callback));
        } else {
            new o70(context, request, config == null ? null : config.getData()).b(callback);
        }
    }

    public String getRequestId() {
        return client.getId();
    }
}
