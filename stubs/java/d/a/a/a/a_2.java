// Stand-in for the Play billing acknowledge params.
package d.a.a.a;

public class a_2 {

    /** Developer payload and purchase token. */
    public String a, b;

    public a_2(Object unused) {
    }
}
