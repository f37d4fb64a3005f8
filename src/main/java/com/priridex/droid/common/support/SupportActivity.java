/*
 * Runs the support-ticket screen, swapping a product-list fragment and a post-issue fragment in
 * one container under a shared toolbar. On first creation it reads a product from the launch
 * intent, and the user's country and verification state from SessionManager, to choose the opening
 * fragment. Five boolean flags record that choice and survive recreation through the saved-state
 * bundle. Fragments call back through the two callback interfaces to set the title, show messages,
 * check the network and report a posted issue. After a post, a back press or a confirmed quit, the
 * same flag test decides whether the activity finishes or returns to the product list.
 */
package com.priridex.droid.common.support;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import com.priridex.droid.R;
import app.support.analytics.SupportTicketAnalytics;
import app.util.AndroidUtils;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import app.ui.dialog.AlertDialogHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.session2.SessionManager;

/**
 * This activity shows the screen for raising a support ticket.
 */
public class SupportActivity extends AppCompatActivity implements
        SupportProductListFragment.Callbacks,
        SupportPostIssueFragment.SupportPostIssueCallbacks, HasAndroidInjector {

    /**
     * These are assigned in onCreate before the first fragment is chosen, because
     * showPostIssueFragment writes titleView and toggles both buttons.
     */
    public TextView titleView;
    public Button toolbarButton;
    public ImageView attachFileButton;

    /**
     * Read for the user's country and verification state, which steer navigation throughout this
     * class.
     */
    @Inject
    public SessionManager accountManager;

    @Inject
    public DispatchingAndroidInjector<Object> injector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Fragments hosted here, such as SupportPostIssueFragment, are injected through this
        // dispatcher.
        return injector;
    }



    /**
     * Flags are set in onCreate from the intent or the saved state. indianUser starts as true only
     * until onCreate overwrites it.
     */
    public boolean rayProduct;
    public boolean indianUser = true;
    public boolean showProductList;
    public boolean reachProduct;
    public boolean profilesProduct;

    public static void startForResult(Activity activity, int requestCode) {
        // Passing null extras launches the activity with an intent that carries no extras.
        startForResultWithExtras(activity, requestCode, null);
    }

    public static void startForResultWithExtras(Activity activity, int requestCode, Bundle extras) {
        Intent intent = new Intent(activity, SupportActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle state) {
        // Injecting before super.onCreate ensures accountManager and injector exist before
        // super.onCreate restores fragments, which inject through androidInjector.
        AndroidInjection.inject(this);
        super.onCreate(state);

        setContentView(R.layout.activity_support);

        // Send acts on the fragment in the container. toggleToolbarButtons hides this button while
        // the product list is shown, so it is reachable only with the post-issue form visible.
        ActivityExtensionsKt.getToolbarHelper(this).setButtonNoBack(
                getString(R.string.title_activity_support),
                getString(R.string.button_label_send), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SupportPostIssueFragment) getSupportFragmentManager().findFragmentById(R.id.frame_layout_support_activity_container)).trySendIssue();
                    }
                });

        // This is hidden together with the send button for the product list, so it too acts on the
        // post-issue form.
        findViewById(R.id.toolbar_attach_file).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((SupportPostIssueFragment) getSupportFragmentManager().findFragmentById(R.id.frame_layout_support_activity_container)).onAttachClicked();
            }
        });

        titleView = findViewById(R.id.toolbar_title);
        toolbarButton = findViewById(R.id.toolbar_button);
        attachFileButton = findViewById(R.id.toolbar_attach_file);

        // The product flags and the first fragment are chosen only on first creation. indianUser,
        // rayProduct, reachProduct, profilesProduct and showProductList are saved and restored.
        if (state == null) {
            // Intents built by startForResultWithExtras set no action, so for them all three
            // product flags stay false.
            if (!TextUtils.isEmpty(getIntent().getAction())) {
                // The three compared strings differ, so at most one flag becomes true. A missing
                // extra yields false.
                rayProduct = "support_for_ray".equalsIgnoreCase(getIntent().getStringExtra("for_product"));
                reachProduct = "support_for_reach".equalsIgnoreCase(getIntent().getStringExtra("for_product"));
                profilesProduct = "support_for_profiles".equalsIgnoreCase(getIntent().getStringExtra("for_product"));
            }

            // A null or non-matching country makes indianUser false, which later routes straight
            // to the Ray form.
            indianUser = "IN".equalsIgnoreCase(accountManager.getCountry());

            if (getIntent().getExtras() != null) {
                // Despite its name, showProductList being true makes onCreate open the form for
                // the "other" product. Later it makes posting or backing out finish the activity
                // instead of showing the list.
                showProductList = getIntent().getExtras().getBoolean("bundle_show_product_list", false) || "true".equals(getIntent().getExtras().getString("post"));
            }

            // Example: a verified user with country "IN" and no product extra or flag gets the
            // product list. A verified user with country "US" gets the Ray form, since !indianUser
            // is tested first. An unverified user always gets the "other" form.
            if(accountManager.isVerified()) {
                if (!indianUser || rayProduct) {
                    showPostIssueFragment(this, getString(R.string.product_ray));
                }
                else if (reachProduct) {
                    showPostIssueFragment(this, getString(R.string.product_reach));
                } else if (profilesProduct) {
                    showPostIssueFragment(this, getString(R.string.product_profiles));
                } else if (showProductList) {
                    showPostIssueFragment(this, getString(R.string.product_other));
                } else {
                    // This routes to showProductListFragment with indicateEmailSuccess false,
                    // which records a Product Selection view.
                    showFragment(this, "product_list_fragment", "");
                }
            } else {
                showPostIssueFragment(this, getString(R.string.product_other));
            }

        } else {
            // On recreation only the flags are restored. The visible fragment comes back through
            // the FragmentManager. Defaults match the field initial values.
            indianUser = state.getBoolean("is_indian_user", true);
            rayProduct = state.getBoolean("ray_product", false);
            reachProduct = state.getBoolean("reach_product", false);
            profilesProduct = state.getBoolean("profiles_product", false);
            showProductList = state.getBoolean("show_product_list", false);
        }
    }

    @Override
    public void setProductTitle(String productName) {
        titleView.setText(getString(R.string.format_post_issue_title, productName));
    }

    @Override
    public void showMessage(String message, String type) {
        showFeedback(message, type);
    }

    @Override
    public boolean checkInternet() {
        // On failure the error is shown here and false is returned, so the fragment's trySendIssue
        // does not send.
        if(NetworkUtils.isNetworkAvailable(this)) {
            return true;
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.no_internet));
            return false;
        }
    }

    @Override
    public void submitIssue() {
        // The fragment calls this from onResume and again after a failed post.
        KeyboardUtils.toggleKeyboardForActivity(this);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboardForActivity(this);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // These keys must match the ones read back in onCreate, or the flags reset to their
        // defaults.
        super.onSaveInstanceState(state);
        state.putBoolean("is_indian_user", indianUser);
        state.putBoolean("ray_product", rayProduct);
        state.putBoolean("reach_product", reachProduct);
        state.putBoolean("profiles_product", profilesProduct);
        state.putBoolean("show_product_list", showProductList);
    }

    @Override
    public void onIssuePosted() {
        if(accountManager.isVerified()) {
            // The test matches the one in showQuitDialog and onBackPressed. Only a verified Indian
            // user with no product flag goes back to the list, where a success message is shown.
            // All other cases finish with RESULT_OK.
            if (!indianUser || rayProduct || showProductList || reachProduct || profilesProduct) {
                setResult(RESULT_OK);
                finish();
            } else {
                navigateTo("product_list_fragment_with_success_message", "");
            }
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * onBackPressed opens this when the form holds unsaved input. OK discards the input, and
     * Cancel keeps the form.
     */
    public final void showQuitDialog() {
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this,
                R.style.AppTheme_Dialog_Alert);
        builder.setTitle(getString(R.string.quit_screen_title));
        builder.setMessage(getString(R.string.quit_screen));
        builder.setPositiveButtonResource(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // No result is set on this path, so the caller receives the activity's default
                // result rather than RESULT_OK.
                if (rayProduct || !indianUser || showProductList || reachProduct || profilesProduct) {
                    finish();
                } else {
                    navigateTo("product_list_fragment", "");
                }
            }
        });
        builder.setNegativeButtonResource(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    public final void showPostIssueFragment(Context context, String productName) {
        // Toggling before the title is set keeps the toolbar consistent even when productName is
        // empty and the title is left alone.
        toggleToolbarButtons("post_issue_fragment");

        if (!AndroidUtils.isEmptyString(productName)) {
            titleView.setText(getString(R.string.format_post_issue_title, productName));
            //Update title for Product other activity
            if (productName.equalsIgnoreCase(getString(R.string.product_other))) {
                // For the "other" product, the product-name title just set is replaced by one
                // built from title_report.
                titleView.setText(getString(R.string.format_post_issue_title, getString(R.string.title_report)));
            }
        }

        // The fragment's arguments are the launch extras, so keys such as tags, summary and
        // bundle_append_to_body reach SupportPostIssueFragment. Without extras, a fresh bundle is
        // used.
        Bundle bundle = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        if (getIntent() != null && getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
            // The parts are joined with no separator; a subject "A" and description "B" give "AB".
            // The result becomes the form's initial issue text.
            StringBuilder emailBodyStringBuilder = new StringBuilder();
            if (bundle.containsKey("subject"))  {
                emailBodyStringBuilder.append(bundle.getString("subject", ""));
            }
            if (bundle.containsKey("description")) {
                emailBodyStringBuilder.append(bundle.getString("description", ""));
            }
            if (bundle.containsKey("status")) {
                emailBodyStringBuilder.append(bundle.getString("status", ""));
            }
            if (emailBodyStringBuilder.length() > 0) {
                bundle.putString("email_text", emailBodyStringBuilder.toString());
            }
        }

        bundle.putString("product_name", productName);
        Fragment fragment = Fragment.instantiate(context, SupportPostIssueFragment.class.getName(), bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout_support_activity_container, fragment);
        fragmentTransaction.commit();
        // A view of the form is recorded every time it is shown, including when returning from the
        // product list.
        SupportTicketAnalytics.trackViewed("Email");
    }

    public final void showProductListFragment(Context context, boolean indicateEmailSuccess) {
        toggleToolbarButtons("product_list_fragment");

        titleView.setText(getString(R.string.title_activity_support));
        Fragment fragment = Fragment.instantiate(context, SupportProductListFragment.class.getName(), null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout_support_activity_container, fragment);
        // commitAllowingStateLoss lets this run from onIssuePosted, which is reached from an
        // asynchronous task callback, even after state has been saved. The cost is that the swap
        // may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
        // Returning after a successful post shows feedback instead of recording a
        // product-selection view.
        if (indicateEmailSuccess) {
            showFeedback(getString(R.string.post_issue_successful), "success");
        } else {
            SupportTicketAnalytics.trackViewed("Product Selection");
        }
    }

    public final void toggleToolbarButtons(String fragment) {
        // Any other name leaves both buttons as they are.
        switch (fragment) {
            case "product_list_fragment":
                toolbarButton.setVisibility(View.GONE);
                attachFileButton.setVisibility(View.GONE);
                break;
            case "post_issue_fragment":
                toolbarButton.setVisibility(View.VISIBLE);
                attachFileButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void navigateTo(String fragment, String productName) {
        showFragment(this, fragment, productName);
    }

    public void showFragment(Context context, String fragmentTag, String productName) {
        // Unknown tags do nothing. productName matters only for the post-issue case.
        switch (fragmentTag) {
            case "product_list_fragment_with_success_message":
                showProductListFragment(context, true);
                break;
            case "product_list_fragment":
                showProductListFragment(context, false);
                break;
            case "post_issue_fragment":
                showPostIssueFragment(context, productName);
        }
    }

    public final void showFeedback(String message, String type) {
        // Types other than "success" and "error" produce no feedback.
        switch (type) {
            case "success":
                ActivityExtensionsKt.getActivityHelper(this).showSuccess(message, null, null, false, true, -1);
                break;
            case "error":
                ActivityExtensionsKt.getActivityHelper(this).showError(message);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment currently in the container decides how back is handled.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout_support_activity_container);

        // Verified users on the form get the quit dialog if input is unsaved. Otherwise the flag
        // test chooses between finishing and the product list. From the product list, back
        // finishes. Unverified users finish directly, even with input.
        if(accountManager.isVerified()) {
            if (fragment instanceof SupportPostIssueFragment) {
                if (((SupportPostIssueFragment) fragment).hasUnsavedInput()) {
                    showQuitDialog();
                } else if (!indianUser || rayProduct || showProductList || reachProduct || profilesProduct) {
                    finish();
                } else {
                    navigateTo("product_list_fragment", "");
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
