// Stand-in for the in-app update manager.
package d.e.b.e.a.a;

import d.e.b.e.a.d.b_2;

public interface a_2 {
    /** Unregisters an install state listener. */
    void a(b_2 listener);
}
