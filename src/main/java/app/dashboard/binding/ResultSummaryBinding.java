/*
 * Base binding for a result summary layout that holds the ReportsViewModel it shows. It also holds
 * references to the layout's root, two progress bars and eight text views. The constructor
 * receives the views in the order of a subclass's bindings array and stores them in final fields.
 * setResultItem is left to the subclass, which defines how a new model is stored and applied.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.reports.di.ReportsViewModel;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ResultSummaryBinding extends ViewDataBinding {
    public ReportsViewModel resultItem;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ProgressBar secondaryProgressBar;
    @NonNull
    public final TextViewPlus titleText;
    @NonNull
    public final TextViewPlus summaryText;
    @NonNull
    public final TextViewPlus valueText;
    @NonNull
    public final TextViewPlus unitText;
    @NonNull
    public final TextViewPlus labelText;
    @NonNull
    public final TextViewPlus detailText;
    @NonNull
    public final TextViewPlus footerText;
    @NonNull
    public final TextViewPlus captionText;

    public ResultSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView lineImageView, ConstraintLayout rootLayout,
                                ProgressBar progressBar, ProgressBar secondaryProgressBar,
                                TextViewPlus titleText, TextViewPlus summaryText,
                                TextViewPlus valueText, TextViewPlus valueUnitText,
                                TextViewPlus unitText, TextViewPlus secondaryValueText,
                                TextViewPlus labelText, TextViewPlus detailText,
                                TextViewPlus secondaryLabelText, TextViewPlus footerText,
                                TextViewPlus actionText, TextViewPlus errorText,
                                TextViewPlus captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.secondaryProgressBar = secondaryProgressBar;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.captionText = captionText;
    }

    public abstract void setResultItem(@Nullable ReportsViewModel resultItem);
}
