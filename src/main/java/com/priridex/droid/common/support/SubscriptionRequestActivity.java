/*
 * Shows a subscription request screen for the product named in the launch extra and sends the
 * request through AccountRequestHelper, with this activity as the callback. A tap on the button
 * first checks connectivity, then disables the button and shows progress. The helper then calls
 * onForegroundChanged, which either swaps the texts for a thank-you and sets RESULT_OK, or enables
 * the button again and shows an error.
 */
package com.priridex.droid.common.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.priridex.droid.R;
import com.priridex.droid.account.network.AccountRequestHelper;

import app.session2.ForegroundListener;
import app.util.NetworkUtils;
import dagger.android.AndroidInjection;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

/**
 * Asks for a subscription to a product (the "product" extra, e.g. "reach" or "transactions"): the
 * request goes to the server as a lead, and the screen then thanks the user or shows the failure.
 */
public class SubscriptionRequestActivity extends AppCompatActivity implements ForegroundListener {

    public static final String EXTRA_PRODUCT = "product";

    public String product;
    public TextView titleView;
    public TextView bodyView;
    public Button requestButton;
    public View progressView;

    public static void start(Activity activity, String product) {
        Intent intent = new Intent(activity, SubscriptionRequestActivity.class);
        intent.putExtra(EXTRA_PRODUCT, product);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, following the same order as the other injected
        // components.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_request);
        ActivityExtensionsKt.getToolbarHelper(this).setToolbarTitle(getString(R.string.subscription_request_title));

        // The value is null when the extra is missing, and it is passed unchanged to
        // postNewSubscriptionRequest.
        product = getIntent().getStringExtra(EXTRA_PRODUCT);
        titleView = findViewById(R.id.subscription_request_title);
        bodyView = findViewById(R.id.subscription_request_body);
        requestButton = findViewById(R.id.subscription_request_button);
        progressView = findViewById(R.id.subscription_request_progress);
        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSubscription();
            }
        });
    }

    public void requestSubscription() {
        if (!NetworkUtils.isConnected(this)) {
            ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.no_internet));
            return;
        }
        // The disabled button stops a second tap from sending another request while one is
        // pending; only the failure branch enables it again.
        requestButton.setEnabled(false);
        progressView.setVisibility(View.VISIBLE);
        new AccountRequestHelper(this).postNewSubscriptionRequest(product, this);
    }

    /** The request's outcome: true when the server took it. */
    @Override
    public void onForegroundChanged(boolean requested) {
        // The result can arrive after the user has left the screen, so the views are left alone
        // once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        progressView.setVisibility(View.GONE);
        if (requested) {
            titleView.setText(R.string.subscription_request_thank_you);
            bodyView.setText(R.string.subscription_request_thank_you_body);
            // Hiding the button stops the request from being sent again while the thank-you stays
            // on screen.
            requestButton.setVisibility(View.GONE);
            setResult(RESULT_OK);
        } else {
            requestButton.setEnabled(true);
            ActivityExtensionsKt.getActivityHelper(this)
                    .showError(getString(R.string.subscription_request_failed));
        }
    }
}
