/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package c1;

/** An error while loading an ad. */
public class l_2 extends a_2 {
}
