/*
 * Builds a WebView screen from intent extras. onCreate wires the toolbar, the navigation client
 * and the video-capable chrome client, then loads the URL with optional headers, or shows an error
 * when no URL is given. The clients report back through PageLoadListener and UrlChangeListener,
 * which toggle the progress bar, the error text and the toolbar title. Links that ask for a new
 * window leave through openLink, and back presses walk the page history before closing the screen.
 */
package com.priridex.droid.common.ui.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.priridex.droid.R;
import com.priridex.droid.common.activity.BaseAppCompatActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.webview.PageLoadListener;
import app.webview.UrlChangeListener;
import app.webview.VideoChromeClient;
import app.webview.WebNavigationClient;
import app.webview.WebViewVideoLayouts;

/**
 * Shows a web page in the app. Extras: "url" (the page), "title" (the toolbar title; the page's
 * own title when empty), "headers" (a Serializable map of request headers) and
 * "extra_banner_pay_load" (passed on to a screen the page opens).
 */
public class WebViewActivity extends BaseAppCompatActivity
        implements PageLoadListener, UrlChangeListener {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HEADERS = "headers";
    public static final String EXTRA_PAY_LOAD = "extra_banner_pay_load";

    private WebView webView;
    private ProgressBar progressBar;
    private TextView errorView;
    private boolean hasTitle;
    private String payLoad;

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
     * flag is added only in that case.
     */
    public static void start(Context context, Bundle args) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(args);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    /**
     * Same as newIntent, but with the two strings in the other order; callers must match each
     * method's order.
     */
    public static Intent createIntent(Context context, String url, String title) {
        return newIntent(context, title, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        errorView = findViewById(R.id.web_view_error);

        // A missing extras bundle is treated as empty, which leads to the empty-URL error below.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String url = extras.getString(EXTRA_URL, "");
        String title = extras.getString(EXTRA_TITLE, "");
        payLoad = extras.getString(EXTRA_PAY_LOAD);
        // Decided once, here. With a caller-supplied title the toolbar never changes; without one,
        // onUrlChanged fills it from the page.
        hasTitle = !TextUtils.isEmpty(title);
        setTitle(title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // This activity is the PageLoadListener handed to the client; the overrides below are that
        // interface's callbacks.
        webView.setWebViewClient(new WebNavigationClient(this, webView, this));
        WebViewVideoLayouts layouts = new WebViewVideoLayouts(
                (FrameLayout) findViewById(R.id.frame_overlay),
                (ViewGroup) findViewById(R.id.web_view_main_layout),
                toolbar);
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        webView.setWebChromeClient(new VideoChromeClient(this, layouts, link -> {
            openLink(link);
            return kotlin.Unit.INSTANCE;
        }));

        // With no URL nothing is loaded, and the error text replaces the progress bar.
        if (TextUtils.isEmpty(url)) {
            showError(getString(R.string.something_went_wrong));
            return;
        }
        webView.loadUrl(url, headers(extras.getSerializable(EXTRA_HEADERS)));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> headers(Serializable headers) {
        Map<String, String> result = new HashMap<>();
        if (headers instanceof Map) {
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) headers).entrySet()) {
                result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return result;
    }

    /** A link that asks for a new window opens in the app or browser that handles it. */
    private void openLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The payload is attached only to intents sent out through this path, not to pages loaded
        // in the web view.
        if (payLoad != null) {
            intent.putExtra(EXTRA_PAY_LOAD, payLoad);
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the link, it loads in this web view instead.
            webView.loadUrl(link);
        }
    }

    private void showError(String message) {
        progressBar.setVisibility(View.GONE);
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted() {
        // A new page load clears any earlier error text.
        errorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Every reported load error shows the no-internet message, whatever the error code.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        showError(getString(R.string.no_internet));
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        showError(getString(R.string.something_went_wrong));
    }

    /** The page's title becomes the toolbar title when the caller gave none. */
    @Override
    public void onUrlChanged(String title) {
        if (!hasTitle) {
            setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it steps back through the page
        // history before leaving the screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
