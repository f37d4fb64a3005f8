/*
 * Declares the abstract data-binding base for a card with an image, a layout and title and value
 * texts. Subclasses pass in the inflated views, and this class keeps four of them as public
 * fields.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class PrimeCardBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imgCard;
    @NonNull
    public final ConstraintLayout layoutCard;
    @NonNull
    public final AppCompatTextView tvCardTitle;
    @NonNull
    public final AppCompatTextView tvCardValue;

    /**
     * Takes eight views but stores only imgCard, layoutCard, tvCardTitle and tvCardValue. The
     * three guidelines and the group are dropped, so callers cannot reach them through this
     * binding.
     */
    public PrimeCardBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imgCard
        , Guideline guidelineLeft
        , ConstraintLayout layoutCard
        , Guideline guidelineRight
        , Group groupBankDetails
        , Guideline guidelineTop
        , AppCompatTextView tvCardTitle
        , AppCompatTextView tvCardValue
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imgCard = imgCard;
        this.layoutCard = layoutCard;
        this.tvCardTitle = tvCardTitle;
        this.tvCardValue = tvCardValue;
    }
}
