/*
 * Abstract base for the transaction detail binding. It holds a LeadsViewModel that may be null and
 * keeps fields for eight of the sixteen views its constructor receives: both buttons, the list,
 * the divider, the title, subtitle and footer texts, and the container. setDetailModel is left to
 * subclasses.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transactions.injection2.LeadsViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class TransactionDetailBaseBinding extends ViewDataBinding {
    /**
     * Public and mutable, unlike the final view fields, and null until a model is set.
     */
    @Nullable
    public LeadsViewModel mDetailModel;
    @NonNull
    public final ButtonPlus primaryButton;
    @NonNull
    public final ButtonPlus secondaryButton;
    @NonNull
    public final RecyclerPlusView itemsList;
    @NonNull
    public final View divider;
    @NonNull
    public final TextViewPlus titleText;
    @NonNull
    public final TextViewPlus subtitleText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextViewPlus footerText;

    /**
     * The images, cards, header text and status texts are accepted here but not stored, so only
     * the eight assigned views are reachable through this class.
     */
    public TransactionDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonPlus primaryButton
        , ButtonPlus secondaryButton
        , ImageView cardTypeImage
        , RecyclerPlusView itemsList
        , CardView leadDetailsView
        , CardView leadStatusLabelView
        , View divider
        , TextViewPlus headerText
        , TextViewPlus titleText
        , TextViewPlus subtitleText
        , ConstraintLayout container
        , ImageView statusIcon
        , TextViewPlus statusText
        , TextViewPlus footerText
        , CardView cardView4
        , TextViewPlus statusLabelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.itemsList = itemsList;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.footerText = footerText;
    }
    public abstract void setDetailModel(@Nullable LeadsViewModel detailModel);
}
