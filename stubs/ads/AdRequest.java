/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
