/*
 * Declares the abstract data-binding base for a settings card with a button and three text views.
 * Subclasses pass in the inflated views, and this class stores four of them as public fields.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class PrimeSettingsBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ButtonPlus btnGoToSetting;
    @NonNull
    public final TextViewPlus tvPrimeOnlineSetting;
    @NonNull
    public final TextViewPlus tvHelpPatientsDesc;
    @NonNull
    public final TextViewPlus btnNewFlatCard;

    /**
     * Of the seven views passed in, only the button and the three text views are kept; the three
     * guidelines are not stored.
     */
    public PrimeSettingsBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ButtonPlus btnGoToSetting
        , TextViewPlus tvPrimeOnlineSetting
        , Guideline guidelineLeft
        , Guideline guidelineRight
        , Guideline guidelineTop
        , TextViewPlus tvHelpPatientsDesc
        , TextViewPlus btnNewFlatCard
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnGoToSetting = btnGoToSetting;
        this.tvPrimeOnlineSetting = tvPrimeOnlineSetting;
        this.tvHelpPatientsDesc = tvHelpPatientsDesc;
        this.btnNewFlatCard = btnNewFlatCard;
    }
}
