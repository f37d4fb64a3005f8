/*
 * A terms-and-conditions screen for follow-up consultations that returns the user's choice to the
 * activity that launched it. start launches it with request code 200. Agree, disagree and toolbar
 * navigation each set a distinct result code (100, 101, 102) and then leave through onBackPressed,
 * so the caller can tell the three outcomes apart in onActivityResult.
 */
package com.priridex.droid.consult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.priridex.droid.common.activity.BaseAppCompatActivity;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.chat.LayoutIds;
import app.chat.StringIds2;
import app.chat.ViewIds;

public class FollowupTcActivity extends BaseAppCompatActivity implements View.OnClickListener {

    public static void start(Context fromContext) {
        // fromContext must be an Activity, because the cast below fails for any other Context.
        final Intent intent = new Intent(fromContext, FollowupTcActivity.class);
        ((Activity) fromContext).startActivityForResult(intent, 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_followup_terms_conditions);
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringIds2.consult_followup_terms_conditions_title));
        initViews();
    }

    public final void initViews() {
        findViewById(ViewIds.followupTermsDisagreeButton).setOnClickListener(this);
        findViewById(ViewIds.followupTermsAgreeButton).setOnClickListener(this);
        // The lambda sends the toolbar's navigation tap to onNavigationClicked, which records its
        // own result code.
        ActivityExtensionsKt.getToolbarHelper(this).getToolbar().setNavigationOnClickListener(v -> onNavigationClicked(v));
    }

    private void onNavigationClicked(View view) {
        // Result 102: screen left through the toolbar navigation
        setResult(102);
        // The result is set before the back press finishes the screen, so the caller receives 102.
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Clicks on any other view leave the result unset and keep the screen open.
        if (id == ViewIds.followupTermsDisagreeButton) {
            // Result 101: terms declined
            setResult(101);
            onBackPressed();
        } else if (id == ViewIds.followupTermsAgreeButton) {
            // Result 100: terms accepted
            setResult(100);
            onBackPressed();
        }
    }
}
