// Stand-in for the Play billing acknowledge listener.
package d.a.a.a;

public interface b_2 {
    void a(t result);
}
