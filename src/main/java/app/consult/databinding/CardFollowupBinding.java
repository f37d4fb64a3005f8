/*
 * View binding for a follow-up card layout: bind checks that seven child views exist under the
 * given root, then wraps the root as a CardView. Only the root is retained; the child views found
 * are passed to the constructor but not stored.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.chat.ViewIds;

public final class CardFollowupBinding implements androidx.viewbinding.ViewBinding {

	private final CardView rootView;

	@Override
	public CardView getRoot() {
		return rootView;
	}

	public CardFollowupBinding(@NonNull CardView cardView, @NonNull ButtonPlus buttonPlus, @NonNull ButtonPlus buttonPlus2, @NonNull TextViewPlus textViewPlus, @NonNull TextViewPlus textViewPlus2, @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull CardView cardView2) {
		this.rootView = cardView;
	}

	@NonNull
	public static CardFollowupBinding bind(@NonNull View view) {
		// id of the view looked up last; named in the exception when that view is missing
		int id = ViewIds.cardFollowupDismissButton;
		// Each lookup runs only if the one before it succeeded, so the first missing view stops
		// the chain and id still holds that view's ID.
		ButtonPlus buttonPlus = (ButtonPlus) view.findViewById(id);
		if (buttonPlus != null) {
			id = ViewIds.cardFollowupGetStartedButton;
			ButtonPlus buttonPlus2 = (ButtonPlus) view.findViewById(id);
			if (buttonPlus2 != null) {
				id = ViewIds.cardFollowupTitleDescription;
				TextViewPlus textViewPlus = (TextViewPlus) view.findViewById(id);
				if (textViewPlus != null) {
					id = ViewIds.cardFollowupTitleText;
					TextViewPlus textViewPlus2 = (TextViewPlus) view.findViewById(id);
					if (textViewPlus2 != null) {
						id = ViewIds.guideline_end;
						Guideline guideline = (Guideline) view.findViewById(id);
						if (guideline != null) {
							id = ViewIds.guideline_start;
							Guideline guideline2 = (Guideline) view.findViewById(id);
							if (guideline2 != null) {
								id = ViewIds.guideline_top;
								Guideline guideline3 = (Guideline) view.findViewById(id);
								if (guideline3 != null) {
									// The root itself is cast and passed twice; a root that is not
									// a CardView fails here with ClassCastException instead of the
									// missing-view error.
									CardView cardView = (CardView) view;
									return new CardFollowupBinding((CardView) view, buttonPlus, buttonPlus2, textViewPlus, textViewPlus2, guideline, guideline2, guideline3, cardView);
								}
							}
						}
					}
				}
			}
		}
		// Reached only after a null lookup; getResourceName turns the stored ID into its resource
		// name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
