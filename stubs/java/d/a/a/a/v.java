// Stand-in for the Play billing purchase and the purchases query result.
package d.a.a.a;

import org.json.JSONObject;

import java.util.List;

public class v {

    public final JSONObject c;

    public v(JSONObject json) {
        this.c = json;
    }

    /** The product id. */
    public String a() {
        return c.optString("productId");
    }

    public static class a_2 {
        public final List<v> a;

        public a_2(t result, List<v> purchases) {
            this.a = purchases;
        }
    }
}
