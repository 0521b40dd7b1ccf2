// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served),
// under the names the first commit calls: it maps a layout's views into slots and keeps the
// observed variables' listeners.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    /**
     * Creates the listener that observes a variable.
     */
    public interface d_2 {
        f_2 a(ViewDataBinding binding, int localFieldId);
    }

    /**
     * Observes one variable, c, for its binding.
     */
    public static class f_2 {
        public final ViewDataBinding binding;
        public final int localFieldId;
        public Object c;

        public f_2(ViewDataBinding binding, int localFieldId) {
            this.binding = binding;
            this.localFieldId = localFieldId;
        }

        /**
         * Stops observing.
         */
        public void a() {
            if (c != null) {
                binding.e[localFieldId] = null;
                c = null;
            }
        }
    }

    /**
     * The registry of the binding's callbacks.
     */
    public interface a {
        void c(ViewDataBinding binding, int what, Object argument);
    }

    public static final d_2 m = f_2::new;

    public final View root;
    public final f_2[] e;
    public a a;

    public ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.e = new f_2[localFieldCount];
    }

    /**
     * Fills bindings from the layout: the root in slot 0, views tagged "binding_N" in slot N, and
     * views whose id viewIndexes lists in their slot.
     */
    public static void g(c.l.e_2 component, View root, Object[] bindings, SparseIntArray viewIndexes, boolean isRoot) {
        Object tag = root.getTag();
        int index = viewIndexes.get(root.getId(), -1);
        if (isRoot) {
            bindings[0] = root;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            bindings[Integer.parseInt(((String) tag).substring("binding_".length()))] = root;
        } else if (index >= 0) {
            bindings[index] = root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                g(component, group.getChildAt(i), bindings, viewIndexes, false);
            }
        }
    }

    /**
     * Observes the variable in the given slot with a listener from the creator.
     */
    public boolean i(int localFieldId, Object observable, d_2 listenerCreator) {
        if (observable == null) {
            return false;
        }
        f_2 listener = listenerCreator.a(this, localFieldId);
        listener.c = observable;
        e[localFieldId] = listener;
        return true;
    }

    /**
     * Asks for the bindings to be run again; this layout binds no expressions.
     */
    public void j() {
    }
}
