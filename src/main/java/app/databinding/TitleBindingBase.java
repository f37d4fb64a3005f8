/*
 * Abstract base that keeps the bound TaldaZaDetailItem and the title view; the subclass in this
 * document implements setModel to store the item and queue a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import taldaza.detail.model.TaldaZaDetailItem;

public abstract class TitleBindingBase extends ViewDataBinding {
    public TaldaZaDetailItem model;
    public final TextViewPlus titleView;

    public TitleBindingBase(Object obj, View view, int i, TextViewPlus textViewPlus) {
        super(obj, view, i);
        this.titleView = textViewPlus;
    }

    public abstract void setModel(TaldaZaDetailItem taldaZaDetailItem);
}
