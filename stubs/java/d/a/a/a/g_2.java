// Stand-in for the Play billing product details query timeout.
package d.a.a.a;

public class g_2 implements Runnable {

    public final y listener;

    public g_2(y listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(u.n, null);
    }
}
