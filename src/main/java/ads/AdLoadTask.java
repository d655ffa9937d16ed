package ads;

import android.content.Context;

import adconfig.AdConfig;
import adconfig.AdType;

import com.google.android.gms.internal.ads.o70;

/**
 * Deferred form of the inline branch in AdLoader.loadAd; run() makes the same o70 call, so keep
 * both paths in step.
 */
public final class AdLoadTask implements Runnable {
    public final Context context;
    public final AdType request;
    public final AdConfig listener;
    public final LoadCallback callback;

    public AdLoadTask(Context context, AdType request, AdConfig listener, LoadCallback callback) {
        this.context = context;
        this.request = request;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null listener gives null data, as in the synchronous path.
        new o70(this.context, this.request, this.listener == null ? null : this.listener.getData()).b(this.callback);
    }
}
