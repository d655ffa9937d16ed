/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package i1;

/** Told when the SDK has initialized. */
public interface c_2 {
    void a(b_2 initializationStatus);
}
