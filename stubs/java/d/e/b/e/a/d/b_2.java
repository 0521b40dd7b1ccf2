// Stand-in for the in-app update install state listener.
package d.e.b.e.a.d;

public interface b_2 {
    void a(Object state);
}
