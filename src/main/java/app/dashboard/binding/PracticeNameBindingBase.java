/*
 * Base binding for a practice name row that forwards the binding component, root and
 * observable-slot count to ViewDataBinding without storing the checked text view.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.CheckedTextViewPlus;

public abstract class PracticeNameBindingBase extends ViewDataBinding {


    public PracticeNameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                   CheckedTextViewPlus checkedTextViewPracticeName) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
