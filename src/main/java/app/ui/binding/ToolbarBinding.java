package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.marathi.calendars.R;

import app.databinding.LanguageViewModel;

/**
 * Binds the language toolbar layout to a LanguageViewModel, filling the view slots the superclass
 * expects.
 */
public class ToolbarBinding extends LanguageSelectionBinding {

    /**
     * Layout ids mapped to their slots in the bindings array: GridLayout1 to slot 4 and iv_close
     * to slot 3, matching the casts in the private constructor.
     */
    public static final SparseIntArray sViewIndexes;

    public long mDirtyFlags;

    public final LinearLayout mRoot;

    static {
        sViewIndexes = new SparseIntArray();
        sViewIndexes.put(R.id.GridLayout1, 4);
        sViewIndexes.put(R.id.iv_close, 3);
    }
    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[4], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]
        );
        this.mDirtyFlags = -1;
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvEn.setTag(null);
        this.tvMr.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Set under the same lock setViewModel uses, so the state is marked before the first
            // requestRebind() call.
            this.mDirtyFlags = 4;
        }
        requestRebind();

    }

    // Collects the root and the id-tagged views of the layout into a five-slot array
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // The size must exceed the largest slot in sViewIndexes (4), so five slots are needed.
        Object[] bindings = new Object[5];
        ViewDataBinding.mapBindings(bindingComponent, root, bindings, sViewIndexes, true);
        return bindings;
    }

    @Override
    public void setViewModel(LanguageViewModel viewModel) {
        ViewDataBinding.CreateWeakListener listenerCreator = CREATE_PROPERTY_LISTENER;
        ViewDataBinding.WeakListener listener = this.mLocalFieldObservers[0];
        if (listener != null) {
            //re-register only when another view model is observed
            if (listener.mTarget != viewModel) {
                ViewDataBinding.WeakListener oldListener = this.mLocalFieldObservers[0];
                //removing the old listener
                if (oldListener != null) {
                    oldListener.unregister();
                }
                //adding a new listener
                updateRegistration(0, viewModel, listenerCreator);
            }
        } else {
            updateRegistration(0, viewModel, listenerCreator);
        }
        this.mViewModel = viewModel;
        synchronized (this){
            // Bit 1 records the view model change and is set under the lock before requestRebind()
            // runs.
            this.mDirtyFlags |= 1;
        }
        boolean hasCallbacks;
        synchronized (this) {
            hasCallbacks = this.mCallbacks != null;
        }
        if (hasCallbacks) {
            this.mCallbacks.notifyCallbacks(this,2,null);
        }
        super.requestRebind();
    }
}
