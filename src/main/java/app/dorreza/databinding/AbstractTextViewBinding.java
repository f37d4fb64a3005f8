/*
 * Declares the binding base for a single text view: it stores that view in the constructor and
 * leaves setModel to subclasses that attach a DateHeaderViewModel.
 */
package app.dorreza.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dorreza.editorfeedback.DateHeaderViewModel;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class AbstractTextViewBinding extends ViewDataBinding {

        public DateHeaderViewModel model;

        public final TextViewPlus textView;

    public AbstractTextViewBinding(Object bindingComponent, View root, int localFieldCount
        ,TextViewPlus textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        
    
    }

    public abstract void setModel(DateHeaderViewModel model);

}
