/*
 * Abstract data-binding base for the prime online card, holding the enable and new-online buttons,
 * the bold card layout, the doctor image and two text views as public fields for subclasses and
 * callers.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class PrimeOnlineBaseBinding extends ViewDataBinding {
    @NonNull
    public final ButtonPlus btnEnablePrimeOnline;
    @NonNull
    public final ButtonPlus btnNewOnlinePrime;
    @NonNull
    public final ConstraintLayout constLayoutBoldCard;
    @NonNull
    public final AppCompatImageView imgPrimeDoctor;
    @NonNull
    public final TextViewPlus tvOfferPrimeOnline;
    @NonNull
    public final TextViewPlus tvPrimeOnline;
    /**
     * Subclasses must pass arguments in exactly this positional order; the four Guideline
     * arguments are accepted but not kept as fields.
     */
    public PrimeOnlineBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonPlus btnEnablePrimeOnline
        , ButtonPlus btnNewOnlinePrime
        , ConstraintLayout constLayoutBoldCard
        , Guideline guidelineBottom
        , Guideline guidelineLeft
        , Guideline guidelineRight
        , Guideline guidelineTop
        , AppCompatImageView imgPrimeDoctor
        , TextViewPlus tvOfferPrimeOnline
        , TextViewPlus tvPrimeOnline
        ) {
        // Binding component, root and local field count go straight to ViewDataBinding; this class
        // adds no logic of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEnablePrimeOnline = btnEnablePrimeOnline;
        this.btnNewOnlinePrime = btnNewOnlinePrime;
        this.constLayoutBoldCard = constLayoutBoldCard;
        this.imgPrimeDoctor = imgPrimeDoctor;
        this.tvOfferPrimeOnline = tvOfferPrimeOnline;
        this.tvPrimeOnline = tvPrimeOnline;
    }
}
