/*
 * Drives the profile progress screen from the cached profile. onCreate injects toolTipManager,
 * binds the layout and sets up the practice list. It then restores the parcelled view model, or
 * builds a new one; either way the resources and toolTipManager are handed to it. The cursor
 * loader joins doctor and practice rows, and each load hands a FabricProfile plus the practice id
 * stored in preferences to the view model. Results from the practice selector and from request
 * 5012 go to the view model. Message callbacks go through the activity helper, and the
 * progress-dialog callbacks do nothing.
 */
package com.priridex.droid.profile.dashboard.progress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimMessageViewContract;
import com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel;
import com.priridex.droid.profile.dashboard.progress.viewmodel.ProfileProgressViewModel;
import com.priridex.droid.profile.databinding.ActivityProfileProgressBinding;
import com.priridex.droid.profile.utils.FabricProfile;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import app.res2.TextValue;
import app.util.CursorUtils;
import app.util.SqlUtils;
import dagger.android.AndroidInjection;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

/**
 * The profile onboarding progress: the doctor card, the practice card and the proofs card over the
 * cached profile, and "publish" once all three are done.
 */
public class ProfileProgressActivity extends BaseAppCompatActivity implements
        BaseClaimMessageViewContract, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Key under which the view model is written in onSaveInstanceState and read back in onCreate.
     */
    private static final String EXTRA_PROFILE_PROGRESS_VIEW_MODEL = "profile_progress_view_model";
    /**
     * Identifies this screen's loader within its LoaderManager.
     */
    private static final int LOADER_ID = 5003;

    /**
     * Set during AndroidInjection.inject in onCreate and passed into the view model right after.
     */
    public TextValue toolTipManager;

    private ProfileProgressViewModel mProfileProgressViewModel;

    public static void start(Context context) {
        Intent intent = new Intent(context, ProfileProgressActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so toolTipManager is set before the view model
        // below receives it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        ActivityProfileProgressBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_profile_progress);
        ActivityExtensionsKt.getToolbarHelper(this).setUpToolbar();
        RecyclerView recyclerView = binding.practiceProgressLayout.practiceProfileRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PracticeProgressAdapter(this));
        recyclerView.setNestedScrollingEnabled(false);
        // A restored view model is reused only if it is present in the bundle; otherwise a fresh
        // one is built.
        if (savedInstanceState != null && savedInstanceState.getParcelable(EXTRA_PROFILE_PROGRESS_VIEW_MODEL) != null) {
            mProfileProgressViewModel = savedInstanceState.getParcelable(EXTRA_PROFILE_PROGRESS_VIEW_MODEL);
            // The restored model gets the resources and toolTipManager again through init.
            mProfileProgressViewModel.init(getResources(), toolTipManager);
        } else {
            mProfileProgressViewModel = new ProfileProgressViewModel(getResources(), toolTipManager);
        }
        binding.setProfileProgressViewModel(mProfileProgressViewModel);
        // initLoader reuses an existing loader with this id, so after a configuration change the
        // last cursor can be delivered again to onLoadFinished.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PROFILE_PROGRESS_VIEW_MODEL, mProfileProgressViewModel);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Grouping by practices_fabric._id leaves one joined row per practice, ordered by
        // practice_fabric_id from highest to lowest.
        return CursorUtils.createLoader(this,
                SqlUtils.groupBy(DoctorsContract.JOIN_URI_ALL, "practices_fabric._id"),
                DoctorsContract.JOIN_PROJECTION, null, null,
                "practice_fabric_id DESC ");
    }

    /**
     * The practice chosen before (or the one the completion flags pick) starts the practice card.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        FabricProfile profile = FabricProfile.getProfileFromCursor(data, false);
        // Runs on every delivered cursor, so the view model is filled again each time the loader
        // reports data.
        mProfileProgressViewModel.initializeData(profile,
                new ProfilePreferenceUtils(this).getSelectedPracticeProfileId());
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector result is used only when it is OK, carries extras and matches
        // RESULT_SELECT_PRACTICE; the preferences helper goes to the view model with the extras.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
                && requestCode == PracticeProgressCardViewModel.RESULT_SELECT_PRACTICE) {
            mProfileProgressViewModel.handleClinicSelectResult(data.getExtras(), new ProfilePreferenceUtils(this));
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5012) {
            mProfileProgressViewModel.handlePhotoSelection(data, this);
        }
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void showProgressDialog(String message) {
    }

    @Override
    public void showClaimErrorMessage(String message, String cta, View.OnClickListener clickListener,
                                      boolean shouldHideClaimNow) {
        // The message, action text, listener and hide flag are forwarded unchanged to the activity
        // helper.
        ActivityExtensionsKt.getActivityHelper(this).showMessageWithAction(message, cta, clickListener,
                shouldHideClaimNow);
    }

    @Override
    public void hideClaimErrorMessage() {
        ActivityExtensionsKt.getActivityHelper(this).hideMessage();
    }
}
