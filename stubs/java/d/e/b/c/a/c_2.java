// Stand-in for the Google Mobile Ads native ad loader: no ad is ever delivered.
package d.e.b.c.a;

import android.content.Context;

import d.e.b.c.f.a.z92;

public class c_2 {

    public c_2(Context context, z92 loader) {
    }

    public void a(d_2 request) {
    }
}
