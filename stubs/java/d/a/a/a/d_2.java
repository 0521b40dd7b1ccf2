// Stand-in for the Play billing client.
package d.a.a.a;

public abstract class d_2 {

    /** Whether the client is connected. */
    public abstract boolean a();

    /** Connects, then reports the setup result to the listener. */
    public abstract void b(r listener);
}
