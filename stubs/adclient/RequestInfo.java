/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package adclient;

public interface RequestInfo {
    String getId();
}
