/*
 * Packs one ad load into a Runnable so it can run on an executor: the constructor stores the
 * context, request, config and callback, and run builds an o70 from them, using the config's data
 * or null, and passes the callback to its b method.
 */
package ads;

import android.content.Context;

import adconfig.AdConfig;
import adconfig.AdType;

import com.google.android.gms.internal.ads.o70;

public final class AdLoadTask implements Runnable {
    public final Context context;
    public final AdType request;
    public final AdConfig config;
    public final LoadCallback callback;

    public AdLoadTask(Context context, AdType request, AdConfig config, LoadCallback callback) {
        this.context = context;
        this.request = request;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null config gives null data, as in the synchronous path.
        new o70(this.context, this.request, this.config == null ? null : this.config.getData()).b(this.callback);
    }
}
