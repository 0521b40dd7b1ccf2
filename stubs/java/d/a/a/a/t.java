// Stand-in for the Play billing result (response code and debug message) and its builder.
package d.a.a.a;

public class t {

    public int a;
    public String b;

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        public int a;
        public String b;

        public t a() {
            t result = new t();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
