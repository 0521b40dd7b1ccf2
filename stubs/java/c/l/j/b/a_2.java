// Stand-in for the data binding library's own mapper, which maps no layout of the app.
package c.l.j.b;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import c.l.c_2;
import c.l.e_2;

public class a_2 extends c_2 {
    @Override
    public ViewDataBinding b(e_2 component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding c(e_2 component, View[] views, int layoutId) {
        return null;
    }
}
