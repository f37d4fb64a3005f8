/*
 * Base binding for a bar of consult buttons that keeps only the prime online button as a field.
 * ConsultOptionsBinding passes in the mapped buttons, the optional blocked layout and the settings
 * container, and this constructor does not store the other arguments.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;

public abstract class ButtonBarBaseBinding extends ViewDataBinding {
    @NonNull
    public final ButtonPlus primeOnlineButton;
    public ButtonBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonPlus btnPrimeClinicSetting, ButtonPlus primeOnlineButton, ButtonPlus consultBasicBtn
        , ButtonPlus consultDirectBtn, ButtonPlus consultFollowupBtn
        , @Nullable ConsultDashboardBlockedBinding layoutConsultBlocked
        , LinearLayout settingsContentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primeOnlineButton = primeOnlineButton;
    }
}
