/*
 * Abstract base holding the bound TaldaZaItem and the title view; the subclass implements setModel
 * to store the item and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import taldaza.detail.model.TaldaZaItem;

public abstract class AltTitleBindingBase extends ViewDataBinding {
    public TaldaZaItem model;
    public final TextViewPlus titleView;

    public AltTitleBindingBase(Object obj, View view, int i, TextViewPlus textViewPlus) {
        super(obj, view, i);
        this.titleView = textViewPlus;
    }

    public abstract void setModel(TaldaZaItem taldaZaItem);
}
