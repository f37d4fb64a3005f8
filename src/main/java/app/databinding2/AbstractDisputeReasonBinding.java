/*
 * Abstract binding for a dispute-reason row: the constructor takes the checked text view and hands
 * only the binding component, root and field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.CheckedTextViewPlus;

public abstract class AbstractDisputeReasonBinding extends ViewDataBinding {

            public AbstractDisputeReasonBinding(Object _bindingComponent, View _root,
                  int _localFieldCount, CheckedTextViewPlus reasonCheckedTextView) {
            super(_bindingComponent, _root, _localFieldCount);
              }

}
