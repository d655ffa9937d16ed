/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class je0 {
    /** Runs each task on the main thread. */
    public static final Executor b = task -> new Handler(Looper.getMainLooper()).post(task);
}
