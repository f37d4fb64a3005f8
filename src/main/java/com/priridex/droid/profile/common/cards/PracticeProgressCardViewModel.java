/*
 * View model for a profile dashboard card that shows a doctor's practice progress. setData fills
 * the nested PracticeProgressCardData from a FabricProfile with every practice the user can
 * manage, the selected practice and a completion state string. setDefaultUi then turns that state
 * into bindable visibility flags, a list of practice names and the progress bar and check image.
 * The click handlers open claim, edit or selector activities and log an event through
 * profileProgressViewModel, so setProfileProgressViewModel must be called first, and init must run
 * before onClinicInfoClick. Only practiceEmptyText is written to and read from a Parcel.
 */
package com.priridex.droid.profile.common.cards;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.model.profile.BaseProfile.Relations;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.ClaimClinicProfileActivity;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.dashboard.progress.PracticeSelectorActivity;
import com.priridex.droid.profile.dashboard.progress.viewmodel.ProfileProgressViewModel;
import com.priridex.droid.profile.network.entity.GetOwningPractices;
import com.priridex.droid.profile.network.entity.GetPracticeClaimRequest;
import com.priridex.droid.profile.utils.FabricProfile;
import com.priridex.droid.profile.utils.ProfileCompletion;
import com.priridex.droid.profile.utils.ProfileUtils;

import app.res2.TextValue;
import app.res2.Tooltip;
import app.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class PracticeProgressCardViewModel extends ProfileBaseViewModel {

    /**
     * Request code passed when opening the multi-select practice picker, so that picker's result
     * can be told apart from other activity results.
     */
    public static final int RESULT_SELECT_PRACTICE = 1001;

    /**
     * Source of truth for the card: setData and setSelectedRelation change it, and setDefaultUi
     * and the click handlers read it.
     */
    private PracticeProgressCardData mPracticeProgressCardData = new PracticeProgressCardData();
    /**
     * Holds the names of the selected practices, which setPracticeProfileObservableArrayList
     * replaces on each setDefaultUi call that has practices.
     */
    private ObservableArrayList<String> practiceProfileObservableArrayList = new ObservableArrayList<>();
    private BindableBoolean practiceEmptyViewVisible = new BindableBoolean();
    private BindableBoolean practiceVisible = new BindableBoolean();
    /**
     * Starts true, so the card shows until hideCard is called.
     */
    private BindableBoolean practiceProgressVisible = new BindableBoolean(true);
    private BindableBoolean addPracticeVisible = new BindableBoolean();
    private BindableBoolean practiceProgressBarTwoVisible = new BindableBoolean();
    private BindableBoolean multiplePracticeLayoutVisible = new BindableBoolean();
    private BindableBoolean practiceEditButtonVisible = new BindableBoolean();
    private BindableBoolean selectClinicVisible = new BindableBoolean();
    private BindableBoolean practiceInfoVisible = new BindableBoolean();
    private BindableBoolean practiceCompleteVisible = new BindableBoolean();
    /**
     * Holds a View visibility constant, not a boolean, so it can be INVISIBLE and keep its layout
     * space when there are no practices.
     */
    private BindableInteger practiceProgressBarOneVisible = new BindableInteger();
    /**
     * Holds a drawable resource id chosen by setPracticeProgressImage.
     */
    private BindableInteger practiceProgressImage = new BindableInteger();
    private BindableString practiceEmptyText = new BindableString();
    /**
     * Shared tooltip state: its current value goes into showTooltipDefault and its setter is
     * handed over as the callback.
     */
    private TextValue toolTipManager;
    private ProfileProgressViewModel profileProgressViewModel;

    /**
     * An empty list (as judged by AndroidUtils.isEmptyList) leaves the previous names in place; a
     * non-empty list replaces all names in list order.
     */
    private void setPracticeProfileObservableArrayList(List<Relations> practices) {
        if (!AndroidUtils.isEmptyList(practices)) {
            practiceProfileObservableArrayList.clear();
            List<String> nameList = new ArrayList<>();
            for (Relations relation : practices) {
                nameList.add(relation.practice.name);
            }
            practiceProfileObservableArrayList.addAll(nameList);
        }
    }

    /**
     * The flag is inverted from the image: true selects the empty check for an unfinished step,
     * false selects the blue check.
     */
    private void setPracticeProgressImage(boolean visible) {
        if (visible) {
            practiceProgressImage.set(R.drawable.vc_check_empty);
        } else {
            practiceProgressImage.set(R.drawable.vc_check_blue);
        }
    }

    /**
     * Called with hasPractices. With practices, bar one is VISIBLE and the complete states add bar
     * two and the blue check; for example, a "claimed" state shows both bars. Without practices,
     * bar one is INVISIBLE, bar two is hidden and the empty check is shown.
     */
    private void setProgressBar(boolean isOneBased) {
        if (isOneBased) {
            practiceProgressBarOneVisible.set(View.VISIBLE);
            if (mPracticeProgressCardData.isComplete()) {
                setPracticeProgressImage(false);
                practiceProgressBarTwoVisible.set(true);
            } else {
                setPracticeProgressImage(true);
                practiceProgressBarTwoVisible.set(false);
            }
        } else {
            setPracticeProgressImage(true);
            practiceProgressBarOneVisible.set(View.INVISIBLE);
            practiceProgressBarTwoVisible.set(false);
        }
    }

    public BindableBoolean getAddPracticeVisible() {
        return addPracticeVisible;
    }

    public PracticeProgressCardData getData() {
        return mPracticeProgressCardData;
    }

    public BindableBoolean getMultiplePracticeLayoutVisible() {
        return multiplePracticeLayoutVisible;
    }

    /**
     * Reads only the first selected relation and returns 0 when none is selected, the same value
     * setSelectedRelations treats as having no claim request.
     */
    public int getPracticeClaimRequestId() {
        if (!AndroidUtils.isEmptyList(mPracticeProgressCardData.mSelectedRelations)) {
            return mPracticeProgressCardData.mSelectedRelations.get(0).practice.claimRequestId;
        }

        return  0;
    }

    public BindableBoolean getPracticeCompleteVisible() {
        return practiceCompleteVisible;
    }

    public BindableBoolean getPracticeEditButtonVisible() {
        return practiceEditButtonVisible;
    }

    public BindableBoolean getPracticeEmptyViewVisible() {
        return practiceEmptyViewVisible;
    }

    public BindableBoolean getPracticeInfoVisible() {
        return practiceInfoVisible;
    }

    public ObservableArrayList<String> getPracticeProfileObservableArrayList() {
        return practiceProfileObservableArrayList;
    }

    public BindableInteger getPracticeProgressBarOneVisible() {
        return practiceProgressBarOneVisible;
    }

    public BindableBoolean getPracticeProgressBarTwoVisible() {
        return practiceProgressBarTwoVisible;
    }

    public BindableInteger getPracticeProgressImage() {
        return practiceProgressImage;
    }

    public BindableBoolean getPracticeProgressVisible() {
        return practiceProgressVisible;
    }

    public BindableBoolean getPracticeVisible() {
        return practiceVisible;
    }

    public BindableBoolean getSelectClinicVisible() {
        return selectClinicVisible;
    }

    /**
     * Nothing in this class sets the flag back to true.
     */
    public void hideCard() {
        practiceProgressVisible.set(false);
    }

    /**
     * Supplies the Resources used for tooltip strings and the shared tooltip state;
     * onClinicInfoClick dereferences both.
     */
    public void init(Resources res, TextValue toolTipManager) {
        mResources = res;
        this.toolTipManager = toolTipManager;
    }

    public boolean isComplete() {
        return mPracticeProgressCardData.isComplete();
    }

    /**
     * Opens the add-clinic flow with a null second argument, then logs the current step read from
     * profileProgressViewModel.
     */
    public void onAddClinic(final View v) {
        ClaimClinicProfileActivity.startAddClinicFromProgress(v.getContext(), null);
        ProfileEventTracker.ProfileDashboard.trackInteracted(
                "Add Clinic",
                profileProgressViewModel.getReadableStep(profileProgressViewModel.getStepsCompleted()), "Onboarding");
    }

    /**
     * Only the "claim_relations" state gets the attached-practices text; every other state, null
     * included, gets the claim tooltip text.
     */
    public void onClinicInfoClick(final View view) {
        Tooltip mClinicInfoTooltip;
        if (!"claim_relations".equals(mPracticeProgressCardData.mPracticeCompleteState)) {
            mClinicInfoTooltip = new Tooltip(
                    AndroidUtils.getActivityFromContextWrapper(view.getContext()),
                    "",
                    mResources.getString(R.string.claim_dashboard_tooltip),
                    view,
                    view);
        } else {
            mClinicInfoTooltip = new Tooltip(
                    AndroidUtils.getActivityFromContextWrapper(view.getContext()),
                    "",
                    mResources.getString(R.string.progress_dashboard_tooltip_attached_practices),
                    view,
                    view);
        }

        mClinicInfoTooltip.setOnBoarding(true);
        mClinicInfoTooltip.setBackgroundColor(Color.BLACK);
        mClinicInfoTooltip.setTextColor(Color.WHITE);
        // Zero offsets, and setValue is passed as a method reference so the tooltip can write its
        // state back into the shared TextValue.
        mClinicInfoTooltip.showTooltipDefault(
                0f,
                0f,
                toolTipManager.getValue(),
                toolTipManager::setValue);
    }

    /**
     * Edits the first selected relation; with an empty selection, get(0) throws
     * IndexOutOfBoundsException before anything is launched or tracked.
     */
    public void onEditClinicClick(final View v) {
        ClaimClinicProfileActivity.startEditClaim(
                AndroidUtils.getActivityFromContextWrapper(v.getContext()),
                mPracticeProgressCardData.mSelectedRelations.get(0));
        ProfileEventTracker.ProfileDashboard.trackInteracted("Edit Clinic",
                profileProgressViewModel.getReadableStep(profileProgressViewModel.getStepsCompleted()),
                "Onboarding");
    }

    /**
     * Hands every manageable practice to the picker under the "search_results" key, not just the
     * selected ones.
     */
    public void onSelectClinicClick(final View v) {
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("search_results", mPracticeProgressCardData.mTotalRelations);
        PracticeSelectorActivity.startMultipleSelect(
                AndroidUtils.getActivityFromContextWrapper(v.getContext()),
                bundle,
                RESULT_SELECT_PRACTICE);
        ProfileEventTracker.ProfileDashboard.trackInteracted("Clinic Details",
                profileProgressViewModel.getReadableStep(profileProgressViewModel.getStepsCompleted()),
                "Onboarding");
    }

    /**
     * A selectedPracticeId of 0 lets ProfileCompletion pick the selection and state; any other id
     * looks that practice up in the profile. Call setDefaultUi afterwards to refresh the bound
     * flags.
     */
    public void setData(FabricProfile profile, int selectedPracticeId) {
        mPracticeProgressCardData.setTotalRelations(profile);
        mPracticeProgressCardData.setSelectedRelations(profile, selectedPracticeId);
    }

    /**
     * Every flag is reset first so nothing from an earlier state lingers. For example, state
     * "multiple" with three total relations shows the multiple layout and clinic selector and
     * hides the empty view. An unrecognised state such as "no_profile" only shows the add button
     * over the empty view. With hasPractices false, only the empty view stays visible.
     */
    public void setDefaultUi(boolean hasPractices) {
        practiceVisible.set(false);
        practiceEmptyViewVisible.set(true);
        multiplePracticeLayoutVisible.set(false);
        addPracticeVisible.set(false);
        practiceEditButtonVisible.set(false);
        selectClinicVisible.set(false);
        practiceInfoVisible.set(false);
        practiceCompleteVisible.set(false);
        if (hasPractices) {
            addPracticeVisible.set(true);
            if ("complete".equals(mPracticeProgressCardData.mPracticeCompleteState)) {
                practiceVisible.set(true);
                practiceEmptyViewVisible.set(false);
                practiceEditButtonVisible.set(true);
            } else if ("claim_relations".equals(mPracticeProgressCardData.mPracticeCompleteState)) {
                practiceVisible.set(true);
                practiceEmptyViewVisible.set(false);
                practiceEditButtonVisible.set(false);
                practiceInfoVisible.set(true);
            } else if ("visiting".equalsIgnoreCase(mPracticeProgressCardData.mPracticeCompleteState)) {
                practiceVisible.set(true);
                practiceEmptyViewVisible.set(false);
                practiceEditButtonVisible.set(false);
                practiceInfoVisible.set(false);
                practiceEditButtonVisible.set(false);
            } else if ("claimed".equals(mPracticeProgressCardData.mPracticeCompleteState)
                    || "claim_submitted".equals(mPracticeProgressCardData.mPracticeCompleteState)) {
                practiceVisible.set(true);
                practiceInfoVisible.set(true);
                practiceEmptyViewVisible.set(false);
                practiceEditButtonVisible.set(false);
            } else if ("incomplete".equals(mPracticeProgressCardData.mPracticeCompleteState)) {
                practiceVisible.set(true);
                practiceEmptyViewVisible.set(false);
                practiceCompleteVisible.set(true);
            } else if ("multiple".equals(mPracticeProgressCardData.mPracticeCompleteState)) {
                multiplePracticeLayoutVisible.set(true);
                practiceEmptyViewVisible.set(false);
                selectClinicVisible.set(true);
            }

            // Outside the "visiting" and "claim_relations" states, more than one manageable
            // practice also offers the clinic selector; for example, "complete" with two total
            // relations shows both the edit button and the selector.
            if (!("visiting".equalsIgnoreCase(mPracticeProgressCardData.mPracticeCompleteState))
                    && !("claim_relations".equals(mPracticeProgressCardData.mPracticeCompleteState))
                    && mPracticeProgressCardData.mTotalRelations.size() > 1) {
                selectClinicVisible.set(true);
            }

            setPracticeProfileObservableArrayList(mPracticeProgressCardData.mSelectedRelations);
        }
        // Runs after the state flags because setProgressBar reads the completion state.
        setProgressBar(hasPractices);
    }

    public void setProfileProgressViewModel(ProfileProgressViewModel profileProgressViewModel) {
        this.profileProgressViewModel = profileProgressViewModel;
    }

    /**
     * Replaces the selection with one relation and recomputes the state, but does not refresh the
     * bound flags; setDefaultUi has to run for the card to change.
     */
    public void setSelectedRelation(Relations selectedPractice) {
        mPracticeProgressCardData.setSelectedRelations(selectedPractice);
    }

    /**
     * Writes only practiceEmptyText; every other field returns to its default after a parcel round
     * trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(practiceEmptyText, flags);
    }

    public static final Parcelable.Creator<PracticeProgressCardViewModel> CREATOR = new Parcelable.Creator<PracticeProgressCardViewModel>() {
        @Override
        public PracticeProgressCardViewModel createFromParcel(Parcel in) {
            return new PracticeProgressCardViewModel(in);
        }

        @Override
        public PracticeProgressCardViewModel[] newArray(int size) {
            return new PracticeProgressCardViewModel[size];
        }
    };

    public PracticeProgressCardViewModel() {
    }

    /**
     * Reads the single value writeToParcel wrote, using BindableString's class loader.
     */
    private PracticeProgressCardViewModel(Parcel in) {
        practiceEmptyText = in.readParcelable(BindableString.class.getClassLoader());
    }

    /**
     * Mutable holder whose public fields are read directly by the enclosing view model.
     */
    public static final class PracticeProgressCardData {
        public ArrayList<Relations> mSelectedRelations = new ArrayList<>();
        public String mPracticeCompleteState;
        public int mSelectedPracticeId;
        public ArrayList<Relations> mTotalRelations = new ArrayList<>();

        /**
         * Exact, case-sensitive matches; null, "incomplete", "multiple" and "no_profile" all
         * return false.
         */
        public boolean isComplete() {
            return ("complete".equals(mPracticeCompleteState)
                    || "claimed".equals(mPracticeCompleteState)
                    || "claim_submitted".equals(mPracticeCompleteState)
                    || "visiting".equals(mPracticeCompleteState)
                    || "claim_relations".equals(mPracticeCompleteState));
        }

        /**
         * The selection is cleared first. An id that finds no practice falls through to the
         * "no_profile" branch of the single-relation overload. With id 0, the flags' list becomes
         * the field itself rather than a copy, and the cast throws ClassCastException if that list
         * is not an ArrayList.
         */
        public void setSelectedRelations(FabricProfile profile, int selectedPracticeId) {
            mSelectedRelations.clear();
            if (selectedPracticeId != 0) {
                setSelectedRelations(FabricProfile.findPracticeProfileWithId(profile, selectedPracticeId));
            } else {
                final ProfileCompletion.ProgressFlags flags = ProfileCompletion.getPracticeCompletionFlags(profile);
                if (!AndroidUtils.isEmptyList(flags.mProfile)) {
                    mSelectedRelations = (ArrayList<Relations>) flags.mProfile;
                }
                mSelectedPracticeId = flags.mSelectedId;
                mPracticeCompleteState = flags.mProfileCompletion;
            }
        }

        /**
         * Gathers three sources in order: the doctor's relations where the role check passes,
         * every claim request wrapped around its reserved practice without any role check, and
         * non-fabric practices where the role check passes. Duplicates are kept, and profile.claim
         * is dereferenced without a null check.
         */
        public void setTotalRelations(FabricProfile profile) {
            mTotalRelations.clear();
            if (profile.doctorProfile != null && !AndroidUtils.isEmptyList(profile.doctorProfile.relations)) {
                for (Relations relation : profile.doctorProfile.relations) {
                    if (new ProfileUtils().isOwnerOrAdmin(relation.practice.roles)) {
                        mTotalRelations.add(relation);
                    }
                }
            }
            if (!AndroidUtils.isEmptyList(profile.claim.claimClinicRequests)) {
                Relations relation;
                for (GetPracticeClaimRequest practice : profile.claim.claimClinicRequests) {
                    relation = new Relations();
                    relation.practice = practice.reservedPractice;
                    mTotalRelations.add(relation);
                }
            }
            final ArrayList<GetOwningPractices> list = profile.getNonFabricPractices();
            if (!AndroidUtils.isEmptyList(list)) {
                for (GetOwningPractices practice : list) {
                    if (new ProfileUtils().isOwnerOrAdmin(practice.roles)) {
                        final Relations relation = new Relations();
                        relation.practice = practice.practice;
                        mTotalRelations.add(relation);
                    }
                }
            }
        }

        /**
         * A null relation or practice sets "no_profile" and id 0 but leaves the existing selection
         * list untouched. Otherwise the list holds just this relation. A claimRequestId of 0 lets
         * the doctor score decide between "complete" and "incomplete"; any other value, such as
         * 57, gives "claimed", which isComplete counts as complete.
         */
        public void setSelectedRelations(Relations relation) {
            if(relation == null || relation.practice == null) {
                mPracticeCompleteState = "no_profile";
                mSelectedPracticeId = 0;
            } else {
                mSelectedRelations.clear();
                mSelectedRelations.add(relation);
                mSelectedPracticeId = relation.practice.id;
                if (relation.practice.claimRequestId == 0) {
                    if (ProfileCompletion.getPracticeDoctorScore(relation.practice, relation).isComplete()) {
                        mPracticeCompleteState = "complete";
                    } else {
                        mPracticeCompleteState = "incomplete";
                    }
                } else {
                    mPracticeCompleteState = "claimed";
                }
            }
        }
    }
}
