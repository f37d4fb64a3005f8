/*
 * Abstract binding for the benefits layout. It holds the container, list and two text views passed
 * in by the subclass, plus the title and visible variables that the subclass's setters store and
 * its bindings push into the views. The static inflate path inflates layout_benefits through the
 * framework and casts the generated binding back to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.res3.LayoutIds2;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class LayoutBenefitsBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final RecyclerPlusView benefitsList;
    public String title;
    public final TextViewPlus titleView;
    /**
     * Stored by setVisible; the implementation in this document applies it to subtitleView, not to
     * the container or the list.
     */
    public boolean visible;
    public final TextViewPlus subtitleView;

    public LayoutBenefitsBinding(Object obj, View view, int i, LinearLayout linearLayout, RecyclerPlusView recyclerPlusView, TextViewPlus textViewPlus, TextViewPlus textViewPlus2) {
        super(obj, view, i);
        this.container = linearLayout;
        this.benefitsList = recyclerPlusView;
        this.titleView = textViewPlus;
        this.subtitleView = textViewPlus2;
    }

    /**
     * Implemented in this document by storing the value, marking dirty bit 1 and requesting a
     * rebind.
     */
    public abstract void setTitle(String str);

    public abstract void setVisible(boolean z);

    /**
     * This passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the component; call inflateWithComponent to supply another.
     */
    public static LayoutBenefitsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflateWithComponent(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBenefitsBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast fails if layout_benefits does not yield a LayoutBenefitsBinding. z is the
        // attach-to-parent flag.
        return (LayoutBenefitsBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds2.layout_benefits, viewGroup, z, obj);
    }
}
