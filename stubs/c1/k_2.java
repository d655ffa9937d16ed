/* Stand-in for the ads SDK (an ad service, not rebuilt): only what this app calls. */
package c1;

/** Full-screen ad events: e() shown, c() failed to show, b() dismissed. */
public abstract class k_2 {
    public void b() {
    }

    public void c(a_2 adError) {
    }

    public void e() {
    }
}
