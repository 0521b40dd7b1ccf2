// Stand-in for the Google Mobile Ads task that makes a native ad loader builder.
package d.e.b.c.f.a;

import android.content.Context;

public class o92 {

    public o92(g92 client, Context context, String unitId, q9 adapterCreator) {
    }

    public Object b(Context context, boolean remote) {
        return new z92();
    }
}
