/*
 * Base binding for the period filter layout that passes the binding component, root view and
 * observable-slot count up to ViewDataBinding. It keeps no variables or view fields of its own.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.CheckedTextViewPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class PeriodFilterBindingBase extends ViewDataBinding {


    public PeriodFilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                   CheckedTextViewPlus textViewPeriod,
                                   TextViewPlus textViewPeriodCustomDateRange) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
