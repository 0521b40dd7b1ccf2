/*
 * Holds the language screen's views for a binding subclass: the constructor passes the root to
 * ViewDataBinding and stores the container, close button and two language texts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding.LanguageViewModel;

/**
 * The binding of activity_language_selection: the options container, the close button, the two
 * language texts and the view model.
 */
public abstract class LanguageSelectionBinding extends ViewDataBinding {
    public final LinearLayout GridLayout1;
    public final ImageView ivClose;
    public final TextView tvEn;
    public final TextView tvMr;
    /**
     * Left null by the constructor until a view model is set.
     */
    public LanguageViewModel mViewModel;

    public LanguageSelectionBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout gridLayout,
                                    ImageView close, TextView english, TextView marathi) {
        super(bindingComponent, root, localFieldCount);
        this.GridLayout1 = gridLayout;
        this.ivClose = close;
        this.tvEn = english;
        this.tvMr = marathi;
    }

    /**
     * Implemented by the concrete binding, which links viewModel to the layout.
     */
    public abstract void setViewModel(LanguageViewModel viewModel);
}
