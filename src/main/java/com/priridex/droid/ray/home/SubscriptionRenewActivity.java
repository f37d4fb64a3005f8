/*
 * Fetches a renewal address for one practice through RayAccountRepository and shows it in a
 * JavaScript-enabled WebView, with a progress bar and a retry panel for failures. onCreate reads
 * the practice id from the intent, then initViews binds the views, installs the WebView client and
 * calls loadRenewUrl; onResponse loads the page or shows an error, and the retry button repeats
 * loadRenewUrl. Callers start it through the two static helpers and get RESULT_OK back.
 */
package com.priridex.droid.ray.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.ray.entity.RenewUrl;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.NetworkUtils;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.shared.core.ray.StringResources;
import app.sync.RayAccountRepository;

/**
 * Activity for renewing subscription expired practices.
 * Fetches the renewal url from the API and loads it in a WebView;
 * on finish it always reports RESULT_OK to the caller
 */
public class SubscriptionRenewActivity extends BaseAppCompatActivity
		implements ResponseListener<RenewUrl>, View.OnClickListener {

	@Inject
	public RayAccountRepository renewUrlLoader;

	public WebView webView;
	public View progressBar;
	public View errorLayout;
	public TextView errorMessage;
	public String practiceId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);

		// The intent must carry extras; the practice id is the only value read from them.
		practiceId = getIntent().getExtras().getString("bundle_practice_id");
		setContentView(LayoutIds2.activity_subscription_renew);
		ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringResources.renew));

		initViews();
	}

	@Override
	public void finish() {
		// RESULT_OK is set on every finish whatever happened on the page;
		// SubscriptionExpiredFragment answers it by starting a status check.
		setResult(Activity.RESULT_OK);
		super.finish();
	}

	public final void initViews() {
		progressBar = findViewById(ResourceIds.progress_bar);
		errorLayout = findViewById(ResourceIds.layout_error_retry);
		errorMessage = (TextView) findViewById(ResourceIds.error_message);
		findViewById(ResourceIds.button_retry).setOnClickListener(this);

		webView = (WebView) findViewById(ResourceIds.web_view);
		webView.getSettings().setJavaScriptEnabled(true);

		// A finished page reveals the WebView and hides progress and error; a reported loading
		// error switches to the error panel.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				webView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				errorLayout.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				showErrorMessage(StringResources.something_went_wrong);
			}
		});

		loadRenewUrl();
	}

	/**
	 * Each attempt resets the three views to the loading state before the request; offline, the
	 * error panel shows the no-internet text instead.
	 */
	public final void loadRenewUrl() {
		if (NetworkUtils.isConnected(this)) {
			progressBar.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);

			renewUrlLoader.fetchRenewUrl(this, practiceId);
		} else {
			showErrorMessage(StringResources.no_internet);
		}
	}

	@Override
	public void onResponse(final ApiResponse<RenewUrl> response) {
		if (response.success
				&& response.data != null
				&& !AndroidUtils.isEmptyString(response.data.shortUrl)) {
			webView.loadUrl("https://" + response.data.shortUrl);
		} else {
			showErrorMessage(StringResources.something_went_wrong);
		}
	}

	/**
	 * Takes a string resource id and shows it in the error panel, hiding both the page and the
	 * progress bar.
	 */
	public final void showErrorMessage(int message) {
		progressBar.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		errorMessage.setText(message);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ResourceIds.button_retry) {
			loadRenewUrl();
		}
	}

	/**
	 * Both starters copy the given extras into the intent, which must include bundle_practice_id
	 * for onCreate.
	 */
	public static void startFromFragment(Fragment fragment,
			int requestCode,
			Bundle extras) {

		Intent intent = new Intent(fragment.getContext(), SubscriptionRenewActivity.class);
		intent.putExtras(extras);
		fragment.startActivityForResult(intent, requestCode);
	}

	public static void startForResult(Activity activity,
			int requestCode,
			Bundle extras) {

		Intent intent = new Intent(activity, SubscriptionRenewActivity.class);
		intent.putExtras(extras);
		activity.startActivityForResult(intent, requestCode);
	}
}
