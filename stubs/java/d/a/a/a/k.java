// Stand-in for the Play billing acknowledge timeout.
package d.a.a.a;

public class k implements Runnable {

    public final b_2 listener;

    public k(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(u.n);
    }
}
