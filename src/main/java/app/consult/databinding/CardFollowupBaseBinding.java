/*
 * Abstract data-binding base for a follow-up card that keeps the root CardView, the dismiss and
 * get-started ButtonPlus buttons and a title text view as public final fields for code that drives
 * the card.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;

public abstract class CardFollowupBaseBinding extends ViewDataBinding {

	@NonNull
	public final CardView card;
	@NonNull
	public final ButtonPlus dismissButton;
	@NonNull
	public final ButtonPlus getStartedButton;
	@NonNull
	public final AppCompatTextView titleText;

	/**
	 * The superclass gets the binding component, the root and the observed-field count. Only the
	 * first text view and the card are kept; the second text view and the three guidelines are
	 * accepted and dropped.
	 */
	public CardFollowupBaseBinding(Object obj, View view, int i, ButtonPlus buttonPlus, ButtonPlus buttonPlus2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, Guideline guideline, Guideline guideline2, Guideline guideline3, CardView cardView) {
		super(obj, view, i);
		this.dismissButton = buttonPlus;
		this.getStartedButton = buttonPlus2;
		this.titleText = appCompatTextView;
		this.card = cardView;
	}
}
