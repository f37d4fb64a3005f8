/*
 * Shows one feed post in a WebView and handles sharing, deleting and returning a result to the
 * caller. onCreate either restores a parcelled DorrezaPostViewModel from saved state or builds a
 * new one and fills it from the launching intent, through plain extras or notification extras,
 * then has it fetch the post. The model gets this activity as its view through init, and the
 * overridden view methods render HTML, share, show messages and supply a placeholder image. The
 * web clients report finished pages and fullscreen custom views, which are hosted in a container
 * and closed again on Back. Deleting goes through a confirmation dialog, a blocking progress
 * dialog and the repository, and finish() hands the post and any delete flag back to the caller.
 */
package com.priridex.droid.dorreza.detailarticle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import app.ui.dialog.AlertDialogHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.DeviceInfo;
import app.util.NetworkUtils;
import com.priridex.droid.R;
import app.dorreza.databinding.DorrezaPostBinding;
import com.priridex.droid.dorreza.editorfeedback.DorrezaEditorFeedbackFragment;
import app.dorreza.data.FeedService;
import app.dorreza.notification.DorrezaNotificationHandler;
import com.priridex.droid.dorreza.provider.entity.DetailPost;
import com.priridex.droid.dorreza.provider.entity.DorrezaPost;
import app.dorreza.analytics.DorrezaTracker;
import app.dorreza.analytics.DorrezaUtils;
import app.base.NotificationBuilder;
import app.base.NotificationParser;
import app.session2.ResultCallback;

import dagger.android.AndroidInjection;

import androidx.fragment.app.FragmentTransaction;

import app.dorreza.web.DorrezaPostView;
import app.dorreza.web.DorrezaWebChromeClient;
import app.dorreza.web.DorrezaWebViewClient;

/**
 * Activity for showing a health feed article
 */
public class DorrezaPostActivity extends BaseAppCompatActivity
        implements DorrezaPostView,
        DorrezaWebChromeClient.CustomViewListener,
        DorrezaWebViewClient.PageFinishedListener {

    /**
     * Copied into postRepository by onCreate through getDefaultPostRepository; every later
     * repository call uses that copy.
     */
    public FeedService defaultPostRepository;

    /**
     * Passed with analytics to a new DorrezaPostViewModel when no saved model is restored.
     */
    public ResultCallback config;

    public DorrezaTracker analytics;

    /**
     * Given to NotificationBuilder.updateUnreadStatusAsync when a notification launch carries a
     * row id.
     */
    public NotificationParser unreadStatusCallback;

    /**
     * Null until onRetry first creates it, and the null check there keeps it from being created
     * twice.
     */
    public DorrezaEditorFeedbackFragment editorFeedbackFragment;

    /**
     * Made anew for each delete and dismissed in the delete response.
     */
    public ProgressDialogPlus progressDialog;

    public DorrezaPostViewModel viewModel;

    public WebView webView;

    public DorrezaWebChromeClient chromeClient;

    /**
     * The binding's footerLayout, which hosts the fullscreen view the web content asks to show.
     */
    public RelativeLayout fullscreenContainer;

    /**
     * The view passed to showCustomView; while it is null, hideCustomView returns at once.
     */
    public View customView;

    public boolean isCustomViewShown;

    /**
     * Stored with customView so hideCustomView can tell the chrome client the view is gone.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Decoded on the first getDefaultPoster call and reused on later calls.
     */
    public Bitmap placeholderBitmap;

    /**
     * Made in onCreate; the delete flag is added to it, and finish() adds the post and sends it as
     * the result.
     */
    public Intent resultIntent;

    /**
     * Taken from the post details in loadPostFromIntent and sent as the postId parameter when
     * deleting.
     */
    public int postId;

    public FeedService postRepository;

    /**
     * Both starters copy the caller's extras and use request code 101; this one delivers the
     * result to the fragment, the other to the activity.
     */
    public static void startFromFragment(Fragment fragment, Bundle extras) {
        Intent intent = new Intent(fragment.getContext(), DorrezaPostActivity.class);
        intent.putExtras(extras);
        fragment.startActivityForResult(intent, 101);
    }

    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, DorrezaPostActivity.class);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    public void onRetry() {
        // The fragment is added only on the first call, so repeated calls keep the same instance.
        if (editorFeedbackFragment == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            editorFeedbackFragment = DorrezaEditorFeedbackFragment.newInstance(null);
            ft.replace(R.id.dorreza_editor_feedback_expanded_fragment, editorFeedbackFragment);
            ft.commit();

            // commit() only schedules the transaction, so the model is set on the instance before
            // it is attached.
            editorFeedbackFragment.setViewModel(viewModel.getEditorFeedbackViewModel());
        }
    }


    @Override
    public void showProgress(int buttonId) {
        // For a title Sleep tips, author Ann and url U, this gives "Sleep tips" followed by the
        // share_by string, then Ann - U.
        String title = "\"" + viewModel.getPostDetails().title + "\" "
                + getString(R.string.dorreza_share_by)
                + " " + viewModel.getAuthor().name + " - " + viewModel.getPostDetails().shareUrl;
        if (buttonId == R.id.dorreza_share_image_button) {
            analytics.trackInteraction("Default Share");
            AndroidUtils.shareContent(this, title);
        } else if (buttonId == R.id.dorreza_whatsapp_share_image_button) {
            analytics.trackInteraction("WhatsApp Share");
            // When canShareContent returns false for the named package, the generic share sheet is
            // used instead.
            if (!AndroidUtils.canShareContent(this, title, "com.whatsapp")) {
                AndroidUtils.shareContent(this, title);
            }
        } else if (buttonId == R.id.dorreza_facebook_share_image_button) {
            analytics.trackInteraction("Fb Share");
            if (!AndroidUtils.canShareContent(this, title, "com.facebook.katana")) {
                AndroidUtils.shareContent(this, title);
            }
        }
    }

    @Override
    public void hideCustomView() {
        // Returning here keeps customViewCallback from being called before any custom view was
        // shown.
        if (customView == null) {
            return;
        }

        fullscreenContainer.removeAllViews();
        customView.setVisibility(View.GONE);
        viewModel.setLoadingState(false);
        // The chrome client is told the view was dismissed after it leaves the container and the
        // loading state is cleared.
        customViewCallback.onCustomViewHidden();
        isCustomViewShown = false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void showError(String html) {
        // This activity is the listener for both clients, so page-finished and custom-view events
        // come back here.
        webView.setWebViewClient(new DorrezaWebViewClient(this));
        chromeClient = new DorrezaWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);

        // These two settings are only changed on Jelly Bean or later, and they keep file URLs from
        // reading other files or origins.
        if (DeviceInfo.isAtLeastJellyBean()) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
        }

        String bodyMarkup = DorrezaUtils.readRawResource(this, R.raw.dorreza_article_css);
        int textColor = ContextCompat.getColor(this, R.color.colorTextPrimary);

        // The token colorTextPrimary in the CSS becomes the theme's text colour in hex; 0xFF212121
        // is masked to 0x212121 and written as #212121, dropping alpha.
        bodyMarkup = bodyMarkup.replace("colorTextPrimary",
                String.format("#%06X", (0xFFFFFF & textColor)));
        // The post's HTML follows the CSS, so the styles apply to it.
        bodyMarkup += html;

        // The asset base URL lets relative references in the markup resolve against the app's
        // assets.
        webView.loadDataWithBaseURL("file:///android_asset/", bodyMarkup, "text/html", "UTF-8", null);
        webView.setVisibility(View.VISIBLE);
    }

    public final void showDeleteConfirmation() {
        String msg = getString(R.string.dorreza_delete_post_alert_message);
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this,
                R.style.AppTheme_Dialog_Alert);
        builder.setTitle(getString(R.string.dorreza_menu_delete).toUpperCase());
        builder.setPositiveButtonResource(R.string.dorreza_menu_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button starts the delete; cancel just closes the dialog.
                invokeDeletePost();
            }
        });

        builder.setNegativeButtonResource(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setMessage(msg);

        builder.create().show();
    }

    public FeedService getDefaultPostRepository() {
        return defaultPostRepository;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Read after injection and super.onCreate, before the layout binds the model.
        postRepository = getDefaultPostRepository();
        ViewDataBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_dorreza_post);

        webView = ((DorrezaPostBinding) binding).bodyWebView;
        fullscreenContainer = ((DorrezaPostBinding) binding).footerLayout;

        ActivityExtensionsKt.getToolbarHelper(this).setupToolbar();

        resultIntent = new Intent();

        // A saved model is reused only when the last run marked loading complete and saved a
        // non-null model; otherwise state comes from the intent.
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("is_load_completed")
                && (savedInstanceState.getParcelable("article_view_model") != null)) {
            viewModel = savedInstanceState.getParcelable("article_view_model");
            // The restored model gets this activity and the current repository again through init.
            viewModel.init(this, postRepository, this);
            ((DorrezaPostBinding) binding).setViewModel(viewModel);

            // An open comments section is marked pending again after the restore.
            if (viewModel.isCommentsOpen()) {
                viewModel.setCommentsPending(true);
            }
            invalidateOptionsMenu();

            // The restored post is bound again with image loading on, without calling fetchPost.
            viewModel.setShouldLoadImage(true);
            viewModel.bindPost();
        } else {
            viewModel = new DorrezaPostViewModel(config, analytics);
            viewModel.init(this, postRepository, this);
            ((DorrezaPostBinding) binding).setViewModel(viewModel);

            // loadPostFromIntent is true only for a post with a positive id; otherwise progress is
            // hidden and a failure message shown.
            if (loadPostFromIntent()) {
                invalidateOptionsMenu();
            } else {
                viewModel.setProgressViewVisible(false);
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.dorreza_fail_load_post));
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete menu is inflated only for expanded feedback, which own_article or any
        // notification action sets; invalidateOptionsMenu after loading reruns this.
        if (viewModel.isFeedbackExpanded()) {
            getMenuInflater().inflate(R.menu.menu_dorreza_post_activity, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and released before the superclass tears down the activity.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes, in turn, the comments, a fullscreen custom view and the web page history,
        // and only then leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewModel.isCommentsOpen()) {
                viewModel.setCommentsOpen(false);
                return true;
            } else if (isCustomViewShown) {
                hideChromeCustomView();
                isCustomViewShown = false;
                return true;
            } else if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_delete_dorreza_post) {
            // setBookmarked(false) here only tests the network without its own message, so the
            // offline message is shown in the else branch.
            if (setBookmarked(false)) {
                showDeleteConfirmation();
            } else {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.no_internet));
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The completion flag is saved next to the model because onCreate needs both to choose the
        // restore path.
        outState.putParcelable("article_view_model", viewModel);
        outState.putBoolean("is_load_completed", viewModel.isPostLoaded());
        super.onSaveInstanceState(outState);
    }

    public final boolean loadPostFromIntent() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {
            // Any of the three notification actions, compared ignoring case, reads notification
            // extras; other launches read the article parcel and own_article flag.
            if ("com.priridex.droid.dorreza.action.DORREZA_POST_ACTIVITY_VIEW".equalsIgnoreCase(getIntent().getAction())
                    || "com.priridex.droid.dorreza.action.DORREZA_POST_EDITOR_FEEDBACK".equalsIgnoreCase(getIntent().getAction())
                    || "com.priridex.droid.dorreza.action.DORREZA_POST_ACTIVITY_SHARE".equalsIgnoreCase(getIntent().getAction())) {
                readNotificationExtras(extras);
            } else {
                viewModel.setPost((DorrezaPost) extras.getParcelable("article"));
                viewModel.setFeedbackExpanded(extras.getBoolean("own_article"));
            }

            DorrezaPost post = viewModel.getPost();

            // Without a post or its details nothing is fetched and false is returned.
            if (post != null && post.postDetails != null) {
                postId = post.postDetails.postId;

                // The image is bound before the id is checked, so a post with no valid id still
                // shows its picture.
                viewModel.bindPostImage();

                // An id of 0 or less, such as the default redirect_id of "0", is not fetched and
                // gives false.
                if (postId > 0) {
                    viewModel.fetchPost();
                    return true;
                }
            }
        }

        return false;
    }

    public final void readNotificationExtras(Bundle extras) {
        boolean isFromNotification = extras.getBoolean("from_notification", false);
        // The value read here is not used.
        extras.getString("notification_type", "");
        int postId;
        String postImageUrl = null;

        if ("com.priridex.droid.dorreza.action.DORREZA_POST_EDITOR_FEEDBACK".equalsIgnoreCase(getIntent().getAction())) {
            viewModel.setCommentsPending(true);
        }

        // A share request also cancels notification 12352.
        if (extras.getBoolean("share_post", false)) {
            viewModel.setShareRequested(true);
            DorrezaNotificationHandler.cancelNotification(this, 12352);
        }

        if (isFromNotification) {
            // getInt gives 0 when post_id is missing, which loadPostFromIntent then rejects.
            postId = extras.getInt("post_id");
            postImageUrl = extras.getString("post_image_url");

            // update the read status of seen notifications
            String rowId = extras.getString("row_id");

            // Only a notification with a row id marks its stored row as read.
            if (rowId != null) {
                NotificationBuilder.updateUnreadStatusAsync(this, rowId,
                        false, unreadStatusCallback);
            }
        } else {
            viewModel.setShouldLoadImage(true);

            // redirect_id "42" gives id 42; text that is not a number makes parseInt throw
            // NumberFormatException.
            String redirectId =
                    extras.getString("redirect_id", "0");
            postId = Integer.parseInt(redirectId);
        }

        // Every notification path expands the feedback, so the delete menu shows once the options
        // menu is rebuilt.
        viewModel.setFeedbackExpanded(true);

        // The post holds only the id and image url; the rest comes from fetchPost.
        DetailPost details = new DetailPost();
        details.postId = postId;
        details.postImageUrl = postImageUrl;
        viewModel.setPost(new DorrezaPost(details, null));
    }

    /**
     * The dialog cannot be cancelled, so no other action can start while the delete runs. On
     * success it is dismissed and the activity finishes.
     */
    public final void invokeDeletePost() {
        progressDialog = new ProgressDialogPlus(this);
        progressDialog.setMessage(getString(R.string.dorreza_article_delete_progress));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The id goes as text, so id 42 becomes "42".
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("postId", String.valueOf(postId));

        postRepository.deletePost(params, new ResponseListener<DetailPost>() {
            @Override
            public void onResponse(ApiResponse<DetailPost> response) {
                // A response after the activity has died is dropped without touching the dialog or
                // the views.
                if (!AndroidUtils.isActivityAlive(DorrezaPostActivity.this)) {
                    return;
                }

                if (response.success) {
                    analytics.trackInteraction("Delete");
                    // finish() delivers this flag only when the action is not
                    // DORREZA_POST_ACTIVITY_VIEW.
                    resultIntent.putExtra("com.priridex.droid.dorreza.dorreza.action.DELETE", true);
                    // The dialog is dismissed before finish() so it does not outlive the activity.
                    progressDialog.dismiss();
                    finish();
                } else {
                    // On failure the activity stays open and only a message is shown.
                    progressDialog.dismiss();
                    ActivityExtensionsKt.getActivityHelper(DorrezaPostActivity.this)
                            .showMessage(getString(R.string.dorreza_fail_delete_post));
                }
            }
        });
    }

    @Override
    public boolean setBookmarked(boolean shouldShowWarning) {
        // Returns false offline; the message appears only when the caller asks for it.
        if (!NetworkUtils.isConnected(this)) {
            if (shouldShowWarning) {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.no_internet));
            }
            return false;
        }
        return true;
    }

    @Override
    public void showMessage(String message) {
        ActivityExtensionsKt.getActivityHelper(this).showMessage(message);
    }

    @Override
    public void finish() {
        // Every other launch returns RESULT_OK with the current post, whether or not it was
        // deleted.
        if (!"com.priridex.droid.dorreza.action.DORREZA_POST_ACTIVITY_VIEW".equalsIgnoreCase(getIntent().getAction())) {
            resultIntent.putExtra("article", viewModel.getPost());
            setResult(RESULT_OK, resultIntent);
        }

        super.finish();
    }

    @Override
    public Bitmap getDefaultPoster() {
        if (placeholderBitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The whole bitmap is decoded, not just its bounds, in ARGB_8888.
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            placeholderBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_dorreza_articles_placeholder, options);
        }

        return placeholderBitmap;
    }

    @Override
    public boolean isConnected() {
        // The result is whether the activity is still alive, not the state of the network.
        return AndroidUtils.isActivityAlive(this);
    }

    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second custom view while one is shown is closed at once through its own callback.
        if (isCustomViewShown) {
            callback.onCustomViewHidden();
            return;
        }

        isCustomViewShown = true;
        customView = view;
        viewModel.setLoadingState(true);
        // The callback is kept so hideCustomView can release this view later.
        fullscreenContainer.addView(customView);
        customViewCallback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs on each finished page load, including pages reached from links.
        viewModel.onFeedbackToggle();
    }

    public final void hideChromeCustomView() {
        // The chrome client is asked to close the view, so the Back handler does not reset the
        // container itself.
        chromeClient.onHideCustomView();
    }
}
