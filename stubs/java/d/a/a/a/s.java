// Stand-in for the Play billing purchase flow params.
package d.a.a.a;

public class s {
    public x a;
    public String b, c, d;
    public boolean e;
    public int f;
    public String g;
}
