/*
 * Declares the binding base for a button paired with a progress bar inside a relative layout. The
 * constructor stores the three views, and subclasses implement setModel to attach a
 * DashboardFooterViewModel.
 */
package app.dorreza.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import brivorio.DashboardFooterViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

public abstract class AbstractProgressButtonBinding extends ViewDataBinding {

        public final ButtonPlus button;

        public final RelativeLayout progressContainer;

        public final MaterialProgressBar progressBar;

    /**
     * The subclass reads this on each binding pass. Change it through setModel, which also marks
     * it dirty and requests a rebind.
     */
    public DashboardFooterViewModel model;
    public abstract void setModel(DashboardFooterViewModel model);

    public AbstractProgressButtonBinding(Object bindingComponent, View root, int localFieldCount
        ,ButtonPlus button
        ,RelativeLayout progressContainer
        ,MaterialProgressBar progressBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        
    
        this.progressContainer = progressContainer;
        
    
        this.progressBar = progressBar;
        
    
    }


}
