// Stand-in for the Google Mobile Ads client registry.
package d.e.b.c.f.a;

public class s92 {

    public static final s92 j = new s92();

    public final g92 b = new g92();
}
