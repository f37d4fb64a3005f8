/*
 * Shows one feedback item and lets the user write a reply and, when the remote flag
 * feedback_dispute_enabled is on, raise an issue about it. FeedbackDetailViewModel loads and
 * posts, and calls back through the FeedbackView methods to show progress, messages, the help-text
 * list and the retry scroll. Raising an issue opens a bottom sheet of help texts. A picked item
 * leads to the support screen or to FeedbackIssueDetailActivity, and their results return through
 * onActivityResult. On back, the activity reports what changed with a numeric result type.
 */
package com.priridex.droid.feedback.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.support.SupportActivity;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.feedback.provider.entity.FeedbackHelpTexts;
import com.priridex.droid.feedback.viewmodel.FeedbackDetailViewModel;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import app.common.resource.ApiClient;
import app.res2.TextValue;
import app.res2.Tooltip;
import app.ui.pager.MenuAdapter;
import app.ui.pager.MenuItem2;
import app.common.ui.AlertDialogHelper;
import app.common.ui.NoOpDialogHandler;
import app.util.AndroidUtils;
import app.util.NetworkUtils;
import app.util.KeyboardUtils;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.feedback.listener.FeedbackView;
import feedback.databinding.FeedbackDetailBinding;
import app.feedback.api.FeedbackApi;
import app.feedback.FeedbackViewIds;
import app.feedback.StringResourceIds;
import app.feedback.FeedbackLayouts;
import app.feedback.analytics.FeedbackDetailAnalytics;

import java.util.ArrayList;

public class FeedbackDetailActivity extends BaseAppCompatActivity implements FeedbackView {
    /**
     * Parcelled in onSaveInstanceState and read back in onCreate, so a restored activity
     * re-attaches it instead of loading the feedback again.
     */
    private FeedbackDetailViewModel viewModel;
    @Inject
    public FeedbackApi factory;
    private ProgressDialog progressDialog;
    private ProgressBar progressBar;
    private RecyclerView issueList;
    /**
     * Created together with issueList and progressBar in setupBottomSheet at the end of onCreate;
     * all three are null before that.
     */
    private BottomSheetDialog bottomSheetDialog;
    @Inject
    public TextValue tooltipHelper;
    private NestedScrollView contentScrollView;
    /**
     * Read once per onCreate from Firebase Remote Config. It gates the support button, the toolbar
     * support item after a restore, and the tooltip.
     */
    private boolean disputeEnabled;
    private FeedbackDetailBinding binding;

    /**
     * Uses request code 60, so the caller's onActivityResult receives the result set in
     * handleBackNavigation.
     */
    public static void start(final Activity activity,
                             Bundle bundle) {
        Intent starter = new Intent(activity, FeedbackDetailActivity.class);
        starter.putExtras(bundle);
        activity.startActivityForResult(starter, 60);
    }

    @Override
    public void showSnackbarMessage(String imageUrl, int imageId, int errorDrawableId) {
        new ApiClient(this).loadImage(imageUrl, (NetworkImageView) findViewById(imageId), errorDrawableId);
    }

    @Override
    public void showFeedbackItems(ArrayList<MenuItem2> menuItemArrayList) {
        // The progress bar is hidden whether or not a list arrived. A null list is treated as a
        // failed fetch: the sheet is hidden and an error is shown instead of an empty list.
        progressBar.setVisibility(View.GONE);
        if (menuItemArrayList != null) {
            ((MenuAdapter) issueList.getAdapter()).setItems(menuItemArrayList);
        } else {
            bottomSheetDialog.hide();
            ActivityExtensionsKt.getSnackbarHelper(this)
                    .showError(getString(StringResourceIds.feedback_helptext_fetch_error));
        }
    }

    @Override
    public void showEmptyState() {
        // The message stays on screen until dismissed, and its retry action calls submitReply on
        // the view model again.
        ActivityExtensionsKt.getSnackbarHelper(this)
                .showPersistentMessage(getString(StringResourceIds.feedback_doctor_reply_something_went_wrong),
                getString(StringResourceIds.feedback_doctor_reply_retry),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.submitReply();
                    }
                }, true);
    }

    /**
     * An empty draft is discarded at once. A non-empty one goes through showDiscardDialog, whose
     * yes button runs the same discard and showReplyButton pair.
     */
    private void confirmReplyDiscard() {
        if (!AndroidUtils.isEmptyString(viewModel.replyDraft)) {
            showDiscardDialog();
        } else {
            viewModel.discard();
            viewModel.showReplyButton();
        }
    }

    /**
     * Show content like greyReview content in an alert dialog.
     */
    @Override
    public void showContent() {
        // Only the first button is given; it dismisses the dialog, and the second and third button
        // callbacks do nothing.
        AlertDialogHelper.showCancelableDialog(this,
                getString(StringResourceIds.feedback_grey_review_title),
                getString(StringResourceIds.feedback_grey_review_message),
                getString(StringResourceIds.ok),
                null,
                new AlertDialogHelper.DialogCallback() {
                    @Override
                    public void onButtonOneClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onButtonTwoClick(DialogInterface dialogInterface) {

                    }

                    @Override
                    public void onButtonThreeClick(DialogInterface dialogInterface) {

                    }

                    @Override
                    public void onDismissListener(DialogInterface dialogInterface) {
                        NoOpDialogHandler.handleDialogClick(this, dialogInterface);
                    }
                }, false);
    }

    @Override
    public void hideEmptyState() {
        // With the dispute flag off, the button is made invisible but keeps its layout space. With
        // the flag on, it is shown and onWindowFocusChanged(true) is called directly, so the
        // tooltip appears without waiting for a real focus change.
        if (!disputeEnabled) {
            binding.supportButton.setVisibility(View.INVISIBLE);
        } else {
            binding.supportButton.setVisibility(View.VISIBLE);
            onWindowFocusChanged(true);
        }
    }

    private void setupBottomSheet() {
        // The sheet starts with an empty adapter and a visible progress bar. Items are filled in
        // through showFeedbackItems, and tapping one calls openIssueDetail.
        bottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this)
                .inflate(FeedbackLayouts.layout_bottom_sheet_title, null);
        issueList = view.findViewById(FeedbackViewIds.menu_recyclerView);
        TextView title = view.findViewById(FeedbackViewIds.title_tv);
        progressBar = view.findViewById(FeedbackViewIds.progress_bar);

        title.setText(getString(StringResourceIds.select_an_issue));
        issueList.setLayoutManager(new LinearLayoutManager(this));
        issueList.setAdapter(new MenuAdapter(new ArrayList<MenuItem2>(),
                new MenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(MenuItem2 item) {
                        openIssueDetail(item);
                    }
                }, 0));
        progressBar.setVisibility(View.VISIBLE);
        bottomSheetDialog.setContentView(view);
    }

    @Override
    public boolean isNetworkConnected() {
        return AndroidUtils.isActivityAlive(this);
    }

    @Override
    public void showErrorMessage(String msg) {
        ActivityExtensionsKt.getSnackbarHelper(this).showError(msg);
    }

    @Override
    public void showMessage(String message, boolean persistent) {
        ActivityExtensionsKt.getSnackbarHelper(this).showSnackbar(message, null, null, persistent);
    }

    @Override
    public void handleOnSupport() {
        requestSupport();
    }

    private void openIssueDetail(MenuItem2 item) {
        // The help text is found by using the item's sort order as an index into the view model's
        // list, so sort orders must match list positions. The same entry supplies the subject or
        // parcel below and the analytics key.
        FeedbackHelpTexts.FeedbackHelpText helpText = viewModel.getHelpTextList().get(item.getSortOrder());

        // A help text of the others kind goes to the support screen with request code 1001. Every
        // other one opens FeedbackIssueDetailActivity with request code 1, and its is_contested
        // extra is read in onActivityResult.
        if (viewModel.hasOthersHelpText(item.getTitle())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("bundle_show_product_list", true);
            bundle.putString("summary", helpText.subject);
            // For a survey response id of 42, the support body gets " Feedback Id : 42" appended.
            bundle.putString("bundle_append_to_body", " Feedback Id : " + viewModel.getSurveyResponseId());
            bundle.putString("tags", "dispute_feedback");
            SupportActivity.startForResultWithExtras(this, 1001, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("issue_detail", helpText);
            bundle.putString("review_id", viewModel.getFeedbackId());
            bundle.putString("review_response_id",
                    viewModel.getSurveyResponseId());
            bundle.putString("email_text",
                    viewModel.buildComplaintMessage(item.getTitle()));

            FeedbackIssueDetailActivity.startForResult(this,
                    bundle, 1);
        }
        FeedbackDetailAnalytics
                .trackFeedbackDetailInteraction("Help",
                        helpText.key);
    }

    private void requestSupport() {
        // Without a connection the sheet is not opened and only an error is shown. Otherwise the
        // sheet opens first, showing its progress bar, and then the help texts are requested.
        if (NetworkUtils.isConnected(this)) {
            bottomSheetDialog.show();
            viewModel.loadHelpTexts();
        } else {
            ActivityExtensionsKt.getSnackbarHelper(this).showError(getString(StringResourceIds.no_internet));
        }
    }

    /**
     * Returns true when it has handled back itself. While editing, it only deals with the draft
     * and keeps the screen open. Otherwise the checks run in order, and the first match sets
     * RESULT_OK and finishes: reply posted and contested gives 5, reply posted alone gives 3,
     * contested alone gives 4, and readStatus with markedRead gives 2. For example, replyPosted
     * true and contested false gives 3. If none match, it returns false and onBackPressed falls
     * back to the default behaviour without setting a result here.
     */
    public boolean handleBackNavigation() {
        KeyboardUtils.hideKeyboardForActivity(this);
        if (viewModel.editing) {
            confirmReplyDiscard();
            return true;
        } else {
            Intent intent = new Intent(this, FeedbackExperienceFragment.class);
            intent.putExtra("feedback_item_position", viewModel.itemPosition);
            if (viewModel.replyPosted && viewModel.isContested()) {
                intent.putExtra("feedback_update_result_type", 5);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            } else if (viewModel.replyPosted) {
                intent.putExtra("feedback_update_result_type", 3);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            } else if (viewModel.isContested()) {
                intent.putExtra("feedback_update_result_type", 4);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            } else if (viewModel.readStatus && viewModel.markedRead) {
                intent.putExtra("feedback_update_result_type", 2);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Yes discards the draft and restores the reply button. No only closes the dialog and leaves
     * editing as it was.
     */
    private void showDiscardDialog() {
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(getString(StringResourceIds.feedback_discard_dialog_title));
        alertDialogBuilder.setMessage(getString(StringResourceIds.feedback_discard_dialog_content));
        alertDialogBuilder.setPositiveButton(
                getString(StringResourceIds.feedback_discard_dialog_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        viewModel.discard();
                        viewModel.showReplyButton();
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.setNegativeButton(
                getString(StringResourceIds.feedback_discard_dialog_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, FeedbackLayouts.activity_feedback_detail);
        ActivityExtensionsKt.getToolbarHelper(this).setupToolbar();
        // Read during onCreate, so a changed remote value takes effect only the next time the
        // activity is created.
        disputeEnabled = FirebaseRemoteConfig.getInstance().getBoolean("feedback_dispute_enabled");
        findViewById(FeedbackViewIds.toolbar_support).setVisibility(View.INVISIBLE);

        // The toolbar support item starts hidden and is shown again only when restoring from saved
        // state with the flag on.
        if (savedInstanceState != null) {
            viewModel = savedInstanceState.getParcelable("feedback_detail_view_model");
            if (disputeEnabled) {
                findViewById(FeedbackViewIds.toolbar_support).setVisibility(View.VISIBLE);
            }
        }

        // No saved view model means a fresh start: one is built from the launch intent, shows only
        // the progress view and starts loading. A restored one is re-attached to this activity and
        // the injected api without reloading.
        if (viewModel == null) {
            viewModel = new FeedbackDetailViewModel(this, factory, getIntent());
            viewModel.setOnlyProgressViewVisible(true);
            viewModel.loadFeedback();
            viewModel.updateToolbar();
        } else {
            viewModel.attachView(this, this, factory);
        }
        binding.setViewModel(viewModel);
        contentScrollView = findViewById(FeedbackViewIds.feedback_detail_content_sv);

        // A restored view model that was in the middle of a reply re-enters editing so the reply
        // UI is shown again.
        if (viewModel.editing) {
            viewModel.startEditing();
        }

        // Runs last, so the bottom sheet fields are still null during the view model calls above.
        setupBottomSheet();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The tooltip needs focus, the dispute flag and a visible support button. The injected
        // TextValue's current value and its setter are passed along, so the tooltip can read and
        // update that stored value.
        if (hasFocus && disputeEnabled && binding.supportButton.getVisibility() == View.VISIBLE) {
            Tooltip tooltip = new Tooltip(this, "", getString(
                    StringResourceIds.feedback_tooltip),
                    binding.supportButton,
                    binding.supportButton);
            tooltip.setOnBoarding(true);
            tooltip.setButton1Text(getString(StringResourceIds.okay));
            tooltip.showTooltipBelow(0f, 0f,
                    tooltipHelper.getValue(), tooltipHelper::setValue);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen that sets is_contested to true marks the feedback contested,
        // whatever the request code. FeedbackIssueDetailActivity sets that extra on back.
        if (data != null
                && data.getBooleanExtra("is_contested", false)) {
            viewModel.markContested();
        }

        // The success snackbar appears only for request code 1001 (support, which returns
        // RESULT_OK once the issue is posted).
        if (requestCode == 1001 &&
                resultCode == RESULT_OK) {
            ActivityExtensionsKt.getSnackbarHelper(this)
                    .showSuccessMessage(getString(StringResourceIds.post_issue_successful));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboardForActivity(this);
    }

    @Override
    public void onBackPressed() {
        if (handleBackNavigation()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back.
        outState.putParcelable("feedback_detail_view_model", viewModel);
    }

    @Override
    public void showProgressDialog() {
        // A new dialog is made on each call and the user cannot cancel it. hideProgressDialog
        // dismisses only the latest one and does nothing if none was ever shown.
        progressDialog = new ProgressDialogPlus(this);
        progressDialog.setMessage(getString(StringResourceIds.feedback_reply_post_progress));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboardForActivity(this);
    }

    @Override
    public void showRetryButton() {
        contentScrollView.fullScroll(130);
    }
}
