/*
 * Abstract base binding for a layout with three TextViewPlus views; the constructor forwards only
 * the component, root and local field count to ViewDataBinding.
 */
package app.ui.layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;

@SuppressWarnings("deprecation")
public abstract class DrugDetailsBinding extends ViewDataBinding {

    public DrugDetailsBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            TextViewPlus compositionName,
            TextViewPlus drugName,
            TextViewPlus manufacturerName) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
