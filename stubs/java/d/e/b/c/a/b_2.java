// Stand-in for the Google Mobile Ads ad listener.
package d.e.b.c.a;

public abstract class b_2 {

    /** Closed. */
    public void b() {
    }

    /** Failed to load, with an error code. */
    public void c(int errorCode) {
    }

    /** Left the application. */
    public void d() {
    }

    /** Opened. */
    public void e() {
    }

    /** Loaded. */
    public void f() {
    }

    /** Impression. */
    public void g() {
    }

    /** Clicked. */
    public void n() {
    }
}
