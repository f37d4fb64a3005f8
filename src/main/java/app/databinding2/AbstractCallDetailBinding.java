/*
 * Abstract binding for the call-detail screen. The constructor receives every view the mapping
 * finds and keeps a subset as public final fields, including the nested add-note binding.
 * mViewModel holds the DisputeDetailsViewModel that setViewModel installs. CallDetailBindingImpl
 * supplies the views by array index and fills them with text, colors and visibility.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.priridex.coco.ui.MediaPlayerView;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.appointments.injection.DisputeDetailsViewModel;

public abstract class AbstractCallDetailBinding extends ViewDataBinding {

    /**
     * Not final, and null until setViewModel runs; the subclass treats null as no data and falls
     * back to default values.
     */
    public DisputeDetailsViewModel mViewModel;
    /**
     * Nested binding for the included add-note layout; the subclass forwards invalidation, pending
     * checks, the lifecycle owner and the note text to it.
     */
    public final AbstractAddNoteBinding addNoteLayout;
    public final ButtonPlus actionButton;
    public final TextViewPlus amountText;
    public final AppCompatImageView iconImage;
    public final TextViewPlus titleText;
    public final TextViewPlus subtitleText;
    public final CardView detailsCardView;
    public final TextViewPlus establishmentAddressText;
    public final TextViewPlus establishmentNameText;
    public final TextViewPlus numberText;
    public final TextViewPlus statusText;
    public final View statusTextDivider;
    public final View timeDivider;
    public final TextViewPlus toolbarTitle;
    public final TextViewPlus toolbarSubtitle;

    /**
     * Some fields take a different name from their argument: amountDebitedText becomes amountText,
     * callIconImage becomes iconImage, callTimeText becomes titleText and callTypeText becomes
     * subtitleText.
     */
    public AbstractCallDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CardView cardView, AbstractAddNoteBinding addNoteLayout,
            MediaPlayerView mediaPlayerView, ButtonPlus actionButton,
            TextViewPlus amountDebitedText, AppCompatImageView callIconImage,
            TextViewPlus callTimeText, TextViewPlus callTypeText, CardView detailsCardView,
            CardView establishmentCardView, CardView amountDebitedCard,
            TextViewPlus establishmentAddressText, TextViewPlus establishmentNameText,
            TextViewPlus numberText, TextViewPlus statusText, View statusTextDivider,
            View timeDivider, TextViewPlus timeHeadingText, TextViewPlus toolbarTitle,
            TextViewPlus toolbarSubtitle, TextViewPlus labelCallTime, TextViewPlus callDateText) {
        // _localFieldCount is the number of observable slots the subclass registers;
        // CallDetailBindingImpl passes 3, for ids 0 to 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.addNoteLayout = addNoteLayout;
        this.actionButton = actionButton;
        this.amountText = amountDebitedText;
        this.iconImage = callIconImage;
        this.titleText = callTimeText;
        this.subtitleText = callTypeText;
        this.detailsCardView = detailsCardView;
        this.establishmentAddressText = establishmentAddressText;
        this.establishmentNameText = establishmentNameText;
        this.numberText = numberText;
        this.statusText = statusText;
        this.statusTextDivider = statusTextDivider;
        this.timeDivider = timeDivider;
        this.toolbarTitle = toolbarTitle;
        this.toolbarSubtitle = toolbarSubtitle;
    }

    public abstract void setViewModel(DisputeDetailsViewModel viewModel);

}
