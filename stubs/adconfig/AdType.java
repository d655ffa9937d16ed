/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package adconfig;

/** What to load: the ad unit. */
public final class AdType {
    public AdType(String adUnitId) {
    }
}
