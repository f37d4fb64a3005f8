/*
 * Declares the binding base for a layout with a container, a divider and two text views. The
 * constructor stores the view references it is handed, and concrete subclasses supply setDetails
 * to attach a FeedbackItemViewModel and schedule a redraw.
 */
package app.dorreza.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.dorreza.editorfeedback.FeedbackItemViewModel;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class AbstractLinearTextBinding extends ViewDataBinding {

    public final LinearLayout container;

    /**
     * The subclass reads this on each binding pass. Assign it through setDetails: a bare field
     * assignment here sets no dirty flag and requests no rebind.
     */
    public FeedbackItemViewModel details;
    public abstract void setDetails(FeedbackItemViewModel details);

        public final View divider;

        public final TextViewPlus titleText;

        public final TextViewPlus subtitleText;

    public AbstractLinearTextBinding(Object bindingComponent, View root, int localFieldCount
        ,LinearLayout container
        ,View divider
        ,TextViewPlus titleText
        ,TextViewPlus subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        
    
        this.divider = divider;
        
    
        this.titleText = titleText;
        
    
        this.subtitleText = subtitleText;
        
    
    }


}
