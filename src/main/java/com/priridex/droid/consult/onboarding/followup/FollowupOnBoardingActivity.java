/*
 * Shows a follow-up onboarding screen with three clickable views: the main button opens follow-up
 * settings marked as coming from the card, skip finishes, and know-more opens a know-more screen
 * for a result. A result for request 1 with RESULT_OK opens the settings, and any result for
 * request 108 finishes this screen.
 */
package com.priridex.droid.consult.onboarding.followup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.consult.ConsultKnowMoreActivity;
import com.priridex.droid.consult.settings.followupsettings.ConsultFollowupSettingsActivity;

import app.chat.LayoutIds;
import lib.common.app.consult.ViewIds;

public class FollowupOnBoardingActivity extends BaseAppCompatActivity implements View.OnClickListener {

    public final void openFollowupSettings() {
        Bundle extras = new Bundle();
        // This flag is always true when settings open from here.
        extras.putBoolean("bundle_is_from_card", true);
        ConsultFollowupSettingsActivity.startFollowupSettings(this, extras);
    }

    /**
     * Needs the layout set first, so onCreate calls it after setContentView.
     */
    public final void bindClickListeners() {
        View knowMoreTextView = findViewById(ViewIds.knowMoreText);
        knowMoreTextView.setOnClickListener(this);

        View followupOnboardingSkipButton = findViewById(ViewIds.followupOnboardingSkipButton);
        followupOnboardingSkipButton.setOnClickListener(this);

        View followupOnboardingButton = findViewById(ViewIds.followupOnboardingButton);
        followupOnboardingButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    openFollowupSettings();
                }
                break;
            case 108:
                finish();
                break;
            default:
                //Do nothing
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks on any other view do nothing.
        if (id == ViewIds.knowMoreText) {
            Bundle args = new Bundle();
            // Asks the know-more screen to show its get-started option.
            args.putBoolean("show_get_started", true);
            ConsultKnowMoreActivity.startForResult(this, args);
        } else if (id == ViewIds.followupOnboardingButton) {
            openFollowupSettings();
        } else if (id == ViewIds.followupOnboardingSkipButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle;
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_onboarding_followup);
        // Extras come from the launch intent on first creation and from the saved extras bundle
        // after recreation.
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = savedInstanceState.getBundle("extras");
        }

        bindClickListeners();
    }
}
