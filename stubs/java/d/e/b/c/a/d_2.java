// Stand-in for the Google Mobile Ads ad request and its builder.
package d.e.b.c.a;

public class d_2 {

    /** The error code every load of the stand-ins reports. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
