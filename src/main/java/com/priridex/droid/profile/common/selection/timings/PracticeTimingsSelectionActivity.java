/*
 * Lets the user edit a practice's visit timings in a list driven by PracticeTimingsAdapter and
 * hands the result back to the caller. A caller opens it through startForResult, optionally
 * passing existing timings under EXTRA_PRACTICE_TIMINGS. onCreate takes timings from saved state
 * first, then from the intent. The switch applies one change across the days in the adapter. The
 * toolbar save button returns the timings, asking for confirmation first when checkAvailability
 * reports none open. onSaveInstanceState writes the adapter's current timings under the same key
 * so they survive recreation.
 */
package com.priridex.droid.profile.common.selection.timings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.model.profile.BaseProfile;
import app.common.ui.DividerItemDecoration;
import app.common.ui.DrawableRes;
import app.ui.dialog.AlertDialogHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;

public class PracticeTimingsSelectionActivity extends BaseAppCompatActivity
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * One key serves for the incoming extra, the returned result and the saved instance state.
     */
    public static final String EXTRA_PRACTICE_TIMINGS = "practice_timings";

    /**
     * The adapter holds the timings being edited; getPracticeTimings and onSaveInstanceState both
     * read them from it.
     */
    private PracticeTimingsAdapter mPracticeTimingsAdapter;
    private RecyclerView mRecyclerView;
    private SwitchCompat weekdaysToggleSwitch;

    private void onAllDaysClosedConfirmed(DialogInterface dialog, int which) {
        handleBackPress();
    }

    /**
     * The result reuses the caller's extras with the timings key overwritten, so any other extras
     * pass back unchanged. When the activity was started without extras, the result intent carries
     * no timings but is still RESULT_OK.
     */
    private void handleBackPress() {
        Intent result = new Intent();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.putParcelable(EXTRA_PRACTICE_TIMINGS, getPracticeTimings());
            result.putExtras(bundle);
        }
        setResult(RESULT_OK, result);
        // finish only schedules the activity to close, so the tracking call after it still runs.
        finish();
        ProfileEventTracker.Selection.trackSaved("Timing");
    }

    /**
     * There are two overloads so that the result reaches either the activity's or the fragment's
     * onActivityResult, whichever started the screen.
     */
    public static void startForResult(Activity context, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, PracticeTimingsSelectionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Fragment fragment, Bundle bundle, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PracticeTimingsSelectionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    public BaseProfile.VisitTimings getPracticeTimings() {
        return mPracticeTimingsAdapter.getPracticeTimings();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The list scrolls back to the first row so the effect of the toggle is in view.
        mPracticeTimingsAdapter.toggleDays(isChecked);
        mRecyclerView.scrollToPosition(0);
        // isPressed is true only during a user touch, which keeps adapter-driven or restored
        // switch changes from being tracked.
        if (weekdaysToggleSwitch.isPressed()) {
            // track only when the user pressed the switch, not on programmatic changes
            ProfileEventTracker.Selection.trackInteracted("Timing", "Same Timing");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_button) {
            // When no day is open, the user must confirm before saving. "Yes" saves through
            // handleBackPress just like the normal path, and "No" only closes the dialog.
            if (getPracticeTimings().checkAvailability()) {
                handleBackPress();
            } else {
                final AlertDialogHelper.Builder helper = new AlertDialogHelper.Builder(this);
                helper.setMessageResource(R.string.confirm_all_days_closed);
                helper.setPositiveButton(getString(R.string.button_label_yes),
                        (dialog, which) -> onAllDaysClosedConfirmed(dialog, which));
                helper.setNegativeButton(getString(R.string.button_label_no), (dialog, which) -> {
                    dialog.dismiss();
                });
                helper.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_practice_timings);

        weekdaysToggleSwitch = findViewById(R.id.practice_timings_switch_all_day);
        weekdaysToggleSwitch.setOnCheckedChangeListener(this);

        Bundle bundle = getIntent().getExtras();

        final String title = getString(R.string.profile_title_add_practice_timings);
        BaseProfile.VisitTimings extra = null;
        // Saved state takes precedence so that edits survive rotation. The intent extra is used
        // only on first creation.
        if (savedInstanceState != null) {
            extra = (BaseProfile.VisitTimings) savedInstanceState.getParcelable(EXTRA_PRACTICE_TIMINGS);
        } else if (bundle != null) {
            extra = (BaseProfile.VisitTimings) bundle.get(EXTRA_PRACTICE_TIMINGS);
        }
        // Without incoming timings, the adapter is built from its two-argument constructor with no
        // initial timings.
        if (extra != null) {
            mPracticeTimingsAdapter = new PracticeTimingsAdapter(getSupportFragmentManager(),
                    R.id.fragment_container, extra);
        } else {
            mPracticeTimingsAdapter = new PracticeTimingsAdapter(getSupportFragmentManager(),
                    R.id.fragment_container);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mPracticeTimingsAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        // The toolbar's save button reports its clicks to onClick through this activity, which is
        // matched there by R.id.toolbar_button.
        ActivityExtensionsKt.getToolbarHelper(this).setupToolbarWithButton(title,
                getString(R.string.button_label_save), this, true, DrawableRes.vc_back_color_white);

        ProfileEventTracker.Selection.trackViewed("Timing");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This stores the current edits under the key onCreate reads back first.
        outState.putParcelable(EXTRA_PRACTICE_TIMINGS, mPracticeTimingsAdapter.getPracticeTimings());
    }
}
