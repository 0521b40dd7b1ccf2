// Stand-in for the Play billing connection listener.
package d.a.a.a;

public interface r {
    /** Setup finished. */
    void a(t result);

    /** Service disconnected. */
    void b();
}
