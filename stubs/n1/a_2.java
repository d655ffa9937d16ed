/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package n1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdLoader;
import ads.AdRequest;
import adconfig.AdConfig;
import adconfig.AdType;
import c1.k_2;

/** An interstitial. Showing it displays nothing: it reports shown, then dismissed. */
public class a_2 {
    private k_2 contentCallback;

    public static void b(Context context, String adUnitId, AdRequest request, b_2 callback) {
        AdLoader.loadAd(context, new AdType(adUnitId), new AdConfig(request), callback);
    }

    public void c(k_2 callback) {
        contentCallback = callback;
    }

    public void e(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            contentCallback.e();
            contentCallback.b();
        });
    }
}
