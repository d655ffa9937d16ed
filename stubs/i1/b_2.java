/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package i1;

/** The SDK's initialization status. */
public class b_2 {
}
