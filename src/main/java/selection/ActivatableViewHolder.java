/*
 * A view holder that shows selection through the item view's activated state and swaps its
 * background drawable and, from Lollipop on, its StateListAnimator between default and selected
 * variants. setSelected only restyles when the flag actually changes, and updateBackground picks
 * the matching pair.
 */
package selection;

import android.animation.StateListAnimator;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ActivatableViewHolder extends SelectableViewHolder {
    public Drawable defaultBackground;
    public Drawable selectedBackground;
    public boolean selected;
    public StateListAnimator defaultAnimator;
    public StateListAnimator selectedAnimator;

    public ActivatableViewHolder(View itemView, SelectionTracker tracker) {
        super(itemView, tracker);
        // StateListAnimator exists only from Lollipop; the view's own animator becomes the default
        // restored on deselect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setDefaultAnimator(itemView.getStateListAnimator());
        }
    }

    @Override
    public void setHighlighted(boolean highlighted) {}

    @Override
    public void setActivated(boolean activated) {
        itemView.setActivated(activated);
    }

    @Override
    public void setSelected(boolean selected) {
        boolean hasChanged = selected != this.selected;
        this.selected = selected;
        if (hasChanged) updateBackground();
    }

    public final void updateBackground() {
        Drawable toSet = selected ? selectedBackground : defaultBackground;
        if (toSet != null) {
            itemView.setBackgroundDrawable(toSet);
            // jumpToCurrentState skips any transition so the new drawable appears in its final
            // state at once.
            toSet.jumpToCurrentState();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator animatorToSet = selected ? selectedAnimator : defaultAnimator;
            itemView.setStateListAnimator(animatorToSet);

            if (animatorToSet != null) animatorToSet.jumpToCurrentState();
        }
    }

    public void setDefaultAnimator(StateListAnimator defaultAnimator) {
        this.defaultAnimator = defaultAnimator;
    }

    public void setSelectedBackground(Drawable background) {
        this.selectedBackground = background;
        if (this.selected) {
            itemView.setBackgroundDrawable(background);
        }
    }
}
