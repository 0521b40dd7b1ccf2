// Stand-in for the data binding runtime's entry point: the mapper an activity asks, which asks
// the app's mapper and the ones it depends on, and the default component.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    public static final DataBinderMapper sMapper = new DataBinderMapper() {
        public final List<DataBinderMapper> mappers = new ArrayList<>();

        {
            add(new app.DataBinderMapperImpl());
        }

        // The library's merged mapper adds each mapper class only once, but this stub adds a
        // mapper again each time a dependency chain reaches it.
        private void add(DataBinderMapper mapper) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                add(dependency);
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            for (DataBinderMapper mapper : mappers) {
                ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            for (DataBinderMapper mapper : mappers) {
                ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }
    };

    public static DataBindingComponent sDefaultComponent = null;
}
