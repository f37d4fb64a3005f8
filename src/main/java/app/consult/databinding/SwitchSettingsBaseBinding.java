/*
 * Declares the abstract data-binding base for a settings row: a title, subtitle, label, hint,
 * value text and a switch inside a switch layout. Subclasses pass in the inflated views, and this
 * class keeps seven of them as public fields.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;

public abstract class SwitchSettingsBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextViewPlus tvTitle;
    @NonNull
    public final TextViewPlus tvSubtitle;
    @NonNull
    public final ConstraintLayout layoutSwitch;
    @NonNull
    public final TextViewPlus tvLabel;
    @NonNull
    public final TextViewPlus tvHint;
    @NonNull
    public final TextViewPlus tvValue;
    @NonNull
    public final SwitchCompat switchToggle;

    /**
     * Takes eleven views but does not store the barrier or the three guidelines, so they can be
     * reached only through the view tree.
     */
    public SwitchSettingsBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Barrier bottomBarrier
        , Guideline guidelineLeft
        , Guideline guidelineRight
        , Guideline guidelineTop
        , TextViewPlus tvTitle
        , TextViewPlus tvSubtitle
        , ConstraintLayout layoutSwitch
        , TextViewPlus tvLabel
        , TextViewPlus tvHint
        , TextViewPlus tvValue
        , SwitchCompat switchToggle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.layoutSwitch = layoutSwitch;
        this.tvLabel = tvLabel;
        this.tvHint = tvHint;
        this.tvValue = tvValue;
        this.switchToggle = switchToggle;
    }
}
