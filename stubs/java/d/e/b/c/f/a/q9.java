// Stand-in for the Google Mobile Ads mediation adapter creator.
package d.e.b.c.f.a;

public class q9 {
}
