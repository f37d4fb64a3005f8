package com.priridex.droid.profile.common.fields;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.common.selection.timings.PracticeTimingsSelectionActivity;
import com.priridex.droid.profile.network.entity.PostPractice;
import com.priridex.droid.profile.network.entity.PostRelation;

import app.util.AndroidUtils;

/**
 * A form's visit timings field (the practice's, or the doctor's at a practice), known to its host
 * by a request code: its hint, the timings picked on the timings screen and its error.
 * Timings are valid when some day has a session; they are sent when changed, or always on create.
 */
public class TimingFieldViewModel extends ProfileBaseViewModel {

    public static final Parcelable.Creator<TimingFieldViewModel> CREATOR = new Parcelable.Creator<TimingFieldViewModel>() {
        @Override
        public TimingFieldViewModel createFromParcel(Parcel source) {
            return new TimingFieldViewModel(source);
        }

        @Override
        public TimingFieldViewModel[] newArray(int size) {
            return new TimingFieldViewModel[size];
        }
    };

    private final int mRequestCode;
    private BindableString hint = new BindableString();
    private BindableString visitingTimingError = new BindableString();
    private BaseProfile.VisitTimings visitingTimings;
    private BaseProfile.VisitTimings mInitialTimings;

    public TimingFieldViewModel(int requestCode) {
        mRequestCode = requestCode;
    }

    public TimingFieldViewModel(Parcel in) {
        super(in);
        mRequestCode = in.readInt();
        hint = in.readParcelable(BindableString.class.getClassLoader());
        visitingTimings = in.readParcelable(BaseProfile.VisitTimings.class.getClassLoader());
        mInitialTimings = in.readParcelable(BaseProfile.VisitTimings.class.getClassLoader());
    }

    public void setUi(int hintRes, int viewId) {
        hint.set(mResources.getString(hintRes));
        setUi(viewId);
    }

    /**
     * Opens the timings screen with the current timings; they come back under this field's
     * request code, to the hosting fragment when there is one.
     */
    public void onSessionTimingsClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PracticeTimingsSelectionActivity.EXTRA_PRACTICE_TIMINGS, visitingTimings);
        if (!AndroidUtils.isEmptyString(mFragmentTag)) {
            PracticeTimingsSelectionActivity.startForResult(AndroidUtils.getFragmentFromContextWrapper(
                    view.getContext(), mFragmentTag), bundle, mRequestCode);
        } else {
            PracticeTimingsSelectionActivity.startForResult(AndroidUtils.getActivityFromContextWrapper(
                    view.getContext()), bundle, mRequestCode);
        }
    }

    public void setData(BaseProfile.VisitTimings timings) {
        mInitialTimings = timings;
        visitingTimings = timings;
        notifyChange();
    }

    public BindableString getHint() {
        return hint;
    }

    public BaseProfile.VisitTimings getVisitingTimings() {
        return visitingTimings;
    }

    public BindableString getVisitingTimingError() {
        return visitingTimingError;
    }

    /**
     * errorString is a string resource id, shown only when shouldShowError is true.
     */
    public boolean isValid(boolean shouldShowError, int errorString) {
        if (visitingTimings == null || !visitingTimings.checkAvailability()) {
            if (shouldShowError) {
                visitingTimingError.set(mResources.getString(errorString));
            }
            return false;
        }
        return true;
    }

    /**
     * The timings the timings screen returned (for this field's request code); none leaves the
     * field as it was.
     */
    public void handleTimingResult(Intent data) {
        if (data == null || data.getExtras() == null) {
            return;
        }
        BaseProfile.VisitTimings timings = data.getExtras().getParcelable(PracticeTimingsSelectionActivity.EXTRA_PRACTICE_TIMINGS);
        if (timings != null) {
            visitingTimings = timings;
            visitingTimingError.set("");
            notifyChange();
        }
    }

    public void setParams(PostPractice params, boolean isCreate) {
        if (isChanged(isCreate)) {
            params.timings = visitingTimings;
        }
    }

    public void setParams(PostRelation params, boolean isCreate) {
        if (isChanged(isCreate)) {
            params.visitTimings = visitingTimings;
        }
    }

    private boolean isChanged(boolean isCreate) {
        return visitingTimings != null && (isCreate || !visitingTimings.equals(mInitialTimings));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mRequestCode);
        dest.writeParcelable(hint, flags);
        dest.writeParcelable(visitingTimings, flags);
        dest.writeParcelable(mInitialTimings, flags);
    }
}
