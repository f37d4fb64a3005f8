/*
 * Abstract base for a subscription form layout that exposes a progress bar, an edit text, title,
 * subtitle, price and footer texts, and a divider. The constructor receives eleven views after the
 * binding arguments but keeps only those seven as fields. Subclasses must implement
 * setSubscriptionState to take a DisputeViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.disputes.injection.DisputeViewModel;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

public abstract class SubscriptionFormBinding extends ViewDataBinding {
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final EditTextPlus editText;
    @NonNull
    public final TextViewPlus titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextViewPlus subtitleText;
    @NonNull
    public final TextViewPlus priceText;
    @NonNull
    public final TextViewPlus footerText;

    /**
     * Holds the view state for subclasses; nothing in this class assigns it.
     */
    public DisputeViewModel mSubscriptionState;

    public SubscriptionFormBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,

            MaterialProgressBar progressBar,
            EditTextPlus editText,
            TextViewPlus titleText,
            ButtonPlus actionButton,
            View divider,
            TextViewPlus subtitleText,
            TextViewPlus descriptionText,
            ImageView iconImage,
            TextViewPlus priceText,
            TextViewPlus footerText,
            ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.editText = editText;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.footerText = footerText;
    }

    /**
     * The base only declares the setter; each subclass decides how the state reaches the views.
     */
    public abstract void setSubscriptionState(
            @Nullable DisputeViewModel subscriptionState
    );
}
