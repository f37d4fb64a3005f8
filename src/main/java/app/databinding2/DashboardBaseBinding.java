/*
 * Abstract binding for the dashboard screen. It keeps the content frame, options button, nested
 * bottom sticky binding, campaign switcher, establishment label, selector card and root frame as
 * final fields. DashboardBinding fills these from its mapped bindings array and implements
 * setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;

public abstract class DashboardBaseBinding extends ViewDataBinding {
    
    // Views
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.widget.ImageView optionsButton;
    /**
     * Binding of an included layout rather than a view. DashboardBinding registers it with
     * setContainedBinding and passes invalidation, pending checks, lifecycle owner and execution
     * on to it.
     */
    @NonNull
    public final app.databinding2.BottomStickyBinding bottomStickyBinding;
    @NonNull
    public final View campaignSwitcher;
    @NonNull
    public final TextViewPlus establishmentLabel;
    @NonNull
    public final CardView selectorCard;
    @NonNull
    public final FrameLayout rootFrame;


    /**
     * _localFieldCount is the number of observable slots the subclass can register;
     * DashboardBinding passes 3, one for each case of its onFieldChange.
     */
    public DashboardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull android.widget.FrameLayout contentFrame
        ,@NonNull android.widget.ImageView clinicDownArrow
        ,@NonNull android.widget.ImageView optionsButton
        ,@NonNull app.databinding2.BottomStickyBinding bottomStickyBinding
        ,@NonNull View campaignSwitcher
        ,@NonNull TextViewPlus establishmentLabelView
        ,@NonNull TextViewPlus establishmentLabel
        ,@NonNull CardView selectorCard
        ,@NonNull FrameLayout rootFrame
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.optionsButton = optionsButton;
        this.bottomStickyBinding = bottomStickyBinding;
        this.campaignSwitcher = campaignSwitcher;
        this.establishmentLabel = establishmentLabel;
        this.selectorCard = selectorCard;
        this.rootFrame = rootFrame;
    }
    public abstract void setViewModel(@Nullable app.transactions.injection2.LeadsViewModel viewModel);

    /**
     * DashboardBinding.setViewModel writes this field and executeBindings reads it once per pass;
     * when it is null, the label text and the base view model handed to the includes stay null.
     */
    @Nullable
    public app.transactions.injection2.LeadsViewModel viewModel;

}
