// Stand-in for the data binding runtime's entry point: the mapper an activity asks, which asks
// the app's mapper and the ones it depends on, and the default component.
package c.l;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public static final c_2 a = new c_2() {
        public final List<c_2> mappers = new ArrayList<>();

        {
            add(new app.DataBinderMapperImpl());
        }

        private void add(c_2 mapper) {
            mappers.add(mapper);
            for (c_2 dependency : mapper.a()) {
                add(dependency);
            }
        }

        @Override
        public ViewDataBinding b(e_2 component, View view, int layoutId) {
            for (c_2 mapper : mappers) {
                ViewDataBinding binding = mapper.b(component, view, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }

        @Override
        public ViewDataBinding c(e_2 component, View[] views, int layoutId) {
            for (c_2 mapper : mappers) {
                ViewDataBinding binding = mapper.c(component, views, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }
    };

    public static e_2 b = null;
}
