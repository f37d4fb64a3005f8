/*
 * Receives all 21 views of the onboarding layout that have ids, but keeps only six as public
 * fields: a button, the requesting and success layouts, and the error, progress and success
 * messages. The other views are accepted so that the constructor matches the subclass's slot list,
 * and then they are dropped.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

public abstract class OnboardingBindingBase extends ViewDataBinding {

    @NonNull
    public final ButtonPlus skipButton;

    @NonNull
    public final RelativeLayout requestSuccessLayout;

    @NonNull
    public final LinearLayout requestingLayout;

    @NonNull
    public final TextViewPlus onboardErrorMessage;

    @NonNull
    public final TextViewPlus onboardProgressMessage;

    @NonNull
    public final TextViewPlus onboardSuccessMessage;

    public OnboardingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextViewPlus countryText, ButtonPlus descriptionScreenButton, RelativeLayout descriptionScreenRequestSuccessLayout, LinearLayout descriptionScreenRequestingLayout, TextViewPlus doctorText, ImageView icCountries, ImageView icLives, ImageView icStetho, ImageView iconTick, TextViewPlus liveText, MaterialProgressBar materialProgressBar, TextViewPlus onboardErrorMessage, TextViewPlus onboardProgressMessage, ButtonPlus onboardSkipBtn, TextViewPlus onboardSuccessMessage, LinearLayout onboardingLayout, LinearLayout rayInfo, ImageView rayLogo, TextViewPlus rayManagement, ConstraintLayout rayOnBoardingLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        // skipButton holds the view passed as descriptionScreenButton (id
        // description_screen_button, slot 13). The view passed as onboardSkipBtn is not kept in
        // any field.
        this.skipButton = descriptionScreenButton;
        // requestSuccessLayout and requestingLayout come from the
        // description_screen_request_success_layout and description_screen_requesting_layout
        // views.
        this.requestSuccessLayout = descriptionScreenRequestSuccessLayout;
        this.requestingLayout = descriptionScreenRequestingLayout;
        this.onboardErrorMessage = onboardErrorMessage;
        this.onboardProgressMessage = onboardProgressMessage;
        this.onboardSuccessMessage = onboardSuccessMessage;
    }
}
