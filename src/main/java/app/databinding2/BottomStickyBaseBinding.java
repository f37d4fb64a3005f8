/*
 * Abstract binding for the bottom sticky layout. The constructor hands the binding component, root
 * view and observed-field count to ViewDataBinding and keeps the container and text views.
 * setViewModel is abstract, so the concrete binding decides how a LeadsViewModel is applied.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class BottomStickyBaseBinding extends ViewDataBinding {
    
    // Views
    @NonNull
    public final ConstraintLayout stickyContainer;
    @NonNull
    public final TextViewPlus stickyText;


    public BottomStickyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull ButtonPlus primaryButton
        ,@NonNull ButtonPlus secondaryButton
        ,@NonNull ConstraintLayout stickyContainer
        ,@NonNull TextViewPlus stickyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stickyContainer = stickyContainer;
        this.stickyText = stickyText;
    }
    /**
     * A nullable public field that starts as null and is not written anywhere in this class.
     */
    public abstract void setViewModel(@Nullable app.transactions.injection2.LeadsViewModel viewModel);

    @Nullable
    public app.transactions.injection2.LeadsViewModel viewModel;

}
