/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package c1;

/** An ad error. */
public class a_2 {
}
