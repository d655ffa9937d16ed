/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package ads;

import c1.l_2;

/** Answer to an interstitial load: a() on failure, b() with the loaded ad. */
public abstract class LoadCallback {
    public abstract void a(l_2 adError);

    public abstract void b(n1.a_2 ad);
}
