package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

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
    public ToolbarBinding(c.l.e_2 bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private ToolbarBinding(c.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[4], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]
        );
        this.mDirtyFlags = -1;
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.r.setTag(null);
        this.s.setTag(null);
        root.setTag(c.l.j.a_2.dataBinding, this);
        synchronized(this) {
            // Set under the same lock setViewModel uses, so the state is marked before the first
            // j() call.
            this.mDirtyFlags = 4;
        }
        j();

    }

    // Collects the root and the id-tagged views of the layout into a five-slot array
    private static Object[] mapBindings(c.l.e_2 bindingComponent, View root) {
        // The size must exceed the largest slot in sViewIndexes (4), so five slots are needed.
        Object[] bindings = new Object[5];
        ViewDataBinding.g(bindingComponent, root, bindings, sViewIndexes, true);
        return bindings;
    }

    @Override
    public void setViewModel(LanguageViewModel ViewModel) {
        ViewDataBinding.d_2 listenerCreator = m;
        ViewDataBinding.f_2 listener = this.e[0];
        if (listener != null) {
            //re-register only when another view model is observed
            if (listener.c != ViewModel) {
                ViewDataBinding.f_2 oldListener = this.e[0];
                //removing the old listener
                if (oldListener != null) {
                    oldListener.a();
                }
                //adding a new listener
                i(0, ViewModel, listenerCreator);
            }
        } else {
            i(0, ViewModel, listenerCreator);
        }
        this.t = ViewModel;
        synchronized (this){
            // Bit 1 records the view model change and is set under the lock before j() runs.
            this.mDirtyFlags |= 1;
        }
        boolean hasCallbacks;
        synchronized (this) {
            hasCallbacks = this.a != null;
        }
        if (hasCallbacks) {
            this.a.c(this,2,null);
        }
        super.j();
    }
}
