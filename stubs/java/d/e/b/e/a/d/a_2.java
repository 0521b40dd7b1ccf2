// Stand-in for the in-app update install state.
package d.e.b.e.a.d;

public interface a_2 {
    /** The install status. */
    int a();
}
