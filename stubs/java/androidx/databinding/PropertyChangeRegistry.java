// Stand-in for the data binding runtime's registry of property change callbacks.
package androidx.databinding;

public abstract class PropertyChangeRegistry {
    public abstract void notifyCallbacks(ViewDataBinding binding, int fieldId, Object argument);
}
