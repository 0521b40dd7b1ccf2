// Stand-in for the Play billing product details.
package d.a.a.a;

import org.json.JSONObject;

public class x {

    public final JSONObject b;

    public x(JSONObject json) {
        this.b = json;
    }
}
