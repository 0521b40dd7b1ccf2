// Stand-in for the Play billing acknowledge request: it always succeeds.
package d.a.a.a;

import java.util.concurrent.Callable;

public class j_2 implements Callable<Void> {

    public final l client;
    public final b_2 listener;

    public j_2(l client, a_2 params, b_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    /** Reports success on the main thread. */
    @Override
    public Void call() {
        client.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(u.l);
            }
        });
        return null;
    }
}
