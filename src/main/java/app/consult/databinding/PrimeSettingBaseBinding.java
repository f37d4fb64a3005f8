/*
 * Abstract data-binding base for the prime setting card, keeping the finish button, progress bar,
 * step text and heading text as public fields.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class PrimeSettingBaseBinding extends ViewDataBinding {
    @NonNull
    public final ButtonPlus btFinishedSetting;
    @NonNull
    public final ProgressBar progressStatus;
    @NonNull
    public final TextViewPlus tvProgressStep;
    @NonNull
    public final TextViewPlus tvSettingUpPrimeOnline;
    /**
     * The three Guideline arguments are accepted but not stored; only the finish button, progress
     * bar and two texts become fields once ViewDataBinding is initialised.
     */
    public PrimeSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonPlus btFinishedSetting
        , Guideline guidelineLeft
        , Guideline guidelineRight
        , Guideline guidelineTop
        , ProgressBar progressStatus
        , TextViewPlus tvProgressStep
        , TextViewPlus tvSettingUpPrimeOnline
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btFinishedSetting = btFinishedSetting;
        this.progressStatus = progressStatus;
        this.tvProgressStep = tvProgressStep;
        this.tvSettingUpPrimeOnline = tvSettingUpPrimeOnline;
    }
}
