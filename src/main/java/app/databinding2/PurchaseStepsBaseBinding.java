/*
 * Abstract binding for the purchase steps layout. It holds the purchase button, progress bar,
 * heading and steps text views as final fields, and PurchaseStepsBinding supplies these views from
 * its mapped slots.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PurchaseStepsBaseBinding extends ViewDataBinding {
    
    // Views
    @NonNull
    public final android.widget.Button purchaseButton;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView headingText;
    @NonNull
    public final android.widget.TextView stepsText;


    /**
     * _localFieldCount is passed straight to ViewDataBinding; PurchaseStepsBinding passes 0
     * because it observes nothing.
     */
    public PurchaseStepsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull android.widget.Button purchaseButton
        ,@NonNull android.widget.ProgressBar progressBar
        ,@NonNull android.widget.TextView headingText
        ,@NonNull android.widget.TextView stepsText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.purchaseButton = purchaseButton;
        this.progressBar = progressBar;
        this.headingText = headingText;
        this.stepsText = stepsText;
    }
}
