package com.priridex.droid.profile.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priridex.droid.R;
import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimMessageViewContract;
import com.priridex.droid.profile.network.ProfileRequestHelper;

import app.util.AndroidUtils;

/**
 * Base of the profile and claim view models: the hosting fragment's tag, the field's view id (for
 * scrolling to it), the footer button's text and state, and the no-network retry message.
 */
public class ProfileBaseViewModel extends BaseViewModel implements View.OnClickListener {

    protected ProfileRequestHelper mProfileRequestHelper;

    /**
     * Tag of the fragment that hosts this view model; empty when an activity hosts it.
     */
    protected String mFragmentTag;

    protected BindableInteger viewId = new BindableInteger();

    protected BindableString bottomNavigationButtonText = new BindableString();

    protected BindableBoolean submitButtonEnabled = new BindableBoolean(true);

    public ProfileBaseViewModel() {
    }

    public ProfileBaseViewModel(Resources resources) {
        super(resources);
    }

    public ProfileBaseViewModel(ProfileRequestHelper profileRequestHelper, Resources resources) {
        init(profileRequestHelper, resources);
    }

    public void init(ProfileRequestHelper profileRequestHelper, Resources resources) {
        init(resources);
        mProfileRequestHelper = profileRequestHelper;
    }

    /**
     * A retry button given this view model as its listener runs onRetryClick.
     */
    @Override
    public void onClick(View view) {
        onRetryClick(view);
    }

    public ProfileBaseViewModel(Parcel in) {
        super(in);
        mFragmentTag = in.readString();
        viewId = in.readParcelable(BindableInteger.class.getClassLoader());
        bottomNavigationButtonText = in.readParcelable(BindableString.class.getClassLoader());
        submitButtonEnabled = in.readParcelable(BindableBoolean.class.getClassLoader());
    }

    public void setFragmentTag(String fragmentTag) {
        mFragmentTag = fragmentTag;
    }

    public void setUi(int viewId) {
        this.viewId.set(viewId);
    }

    public BindableInteger getViewId() {
        return viewId;
    }

    public BindableString getBottomNavigationButtonText() {
        return bottomNavigationButtonText;
    }

    public BindableBoolean getSubmitButtonEnabled() {
        return submitButtonEnabled;
    }

    /**
     * Offline: the hosting claim screen shows the no-network message with a retry button that
     * runs the footer button's action again.
     */
    public void showRetryMessageBar(final View view) {
        Fragment fragment = AndroidUtils.getFragmentFromContextWrapper(view.getContext(), mFragmentTag);
        if (fragment instanceof BaseClaimMessageViewContract) {
            ((BaseClaimMessageViewContract) fragment).showClaimErrorMessage(
                    mResources.getString(R.string.no_internet), mResources.getString(R.string.retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onFooterButtonClick(view);
                        }
                    }, true);
        }
    }

    /**
     * Shows the claim state of a profile on its card: a rejected claim says so, any other state
     * (pending, on hold) says the claim is being reviewed.
     */
    public static void setClaimMessage(TextView textView, String claimStatus, Context context) {
        textView.setVisibility(View.VISIBLE);
        if (claimStatus != null && claimStatus.toLowerCase().startsWith("reject")) {
            textView.setText(context.getString(R.string.profile_claim_rejected_message));
        } else {
            textView.setText(context.getString(R.string.claim_on_hold_messagebar));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mFragmentTag);
        dest.writeParcelable(viewId, flags);
        dest.writeParcelable(bottomNavigationButtonText, flags);
        dest.writeParcelable(submitButtonEnabled, flags);
    }
}
