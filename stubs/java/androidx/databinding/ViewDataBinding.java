// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served),
// with the members the app's binding calls: it maps a layout's views into slots and keeps the
// observed variables' listeners.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    /**
     * Creates the listener that observes a variable.
     */
    public interface CreateWeakListener {
        WeakListener create(ViewDataBinding binding, int localFieldId);
    }

    /**
     * Observes one variable, mTarget, for its binding.
     */
    public static class WeakListener {
        public final ViewDataBinding binding;
        public final int localFieldId;
        public Object mTarget;

        public WeakListener(ViewDataBinding binding, int localFieldId) {
            this.binding = binding;
            this.localFieldId = localFieldId;
        }

        /**
         * Stops observing.
         */
        public void unregister() {
            if (mTarget != null) {
                binding.mLocalFieldObservers[localFieldId] = null;
                mTarget = null;
            }
        }
    }

    public static final CreateWeakListener CREATE_PROPERTY_LISTENER = WeakListener::new;

    public final View root;
    public final WeakListener[] mLocalFieldObservers;
    public PropertyChangeRegistry mCallbacks;

    public ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.mLocalFieldObservers = new WeakListener[localFieldCount];
    }

    /**
     * Fills bindings from the layout: the root in slot 0, views tagged "binding_N" in slot N, and
     * views whose id viewIndexes lists in their slot.
     */
    public static void mapBindings(DataBindingComponent component, View root, Object[] bindings, SparseIntArray viewIndexes, boolean isRoot) {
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
                mapBindings(component, group.getChildAt(i), bindings, viewIndexes, false);
            }
        }
    }

    /**
     * Observes the variable in the given slot with a listener from the creator.
     */
    public boolean updateRegistration(int localFieldId, Object observable, CreateWeakListener listenerCreator) {
        if (observable == null) {
            return false;
        }
        WeakListener listener = listenerCreator.create(this, localFieldId);
        listener.mTarget = observable;
        mLocalFieldObservers[localFieldId] = listener;
        return true;
    }

    /**
     * Asks for the bindings to be run again; this layout binds no expressions.
     */
    public void requestRebind() {
    }
}
