/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package adconfig;

import ads.AdRequest;

/** The request an ad is loaded with. */
public final class AdConfig {
    private final AdRequest request;

    public AdConfig(AdRequest request) {
        this.request = request;
    }

    public AdRequest getData() {
        return request;
    }
}
