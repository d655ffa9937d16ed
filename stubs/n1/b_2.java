/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package n1;

/** Answer to an interstitial load. */
public abstract class b_2 extends ads.LoadCallback {
}
