// Stand-in for the Google Mobile Ads client builder.
package d.e.b.c.f.a;

public class g92 {
}
