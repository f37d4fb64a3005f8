/*
 * Shows a medicine page in a WebView and mirrors its loading state in MedicineDashboardViewModel.
 * In onCreate, the fragment-scoped detail view model is linked to the activity-scoped
 * MedicineViewModel, the same instance the activity obtained. onCreateView wires the toolbar and
 * retry buttons and installs a CustomWebViewClient. That client reports page events through the
 * PageLoadListener callbacks, which switch the view model between progress, hidden-error and
 * no-content states.
 */
package com.priridex.droid.medicine.view.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.webview.CustomWebViewClient;
import app.webview.PageLoadListener;
import app.util.AndroidUtils;
import app.util.KeyboardUtils;
import app.modules.core.medicine.LayoutIds;
import g.n.a.o.analytics.MedicineAnalytics;
import app.ui.layouts.WebPageBinding;
import medicine.view.model.MedicineViewModel;
import app.main.core.medicine.view.detail.viewmodel.MedicineDashboardViewModel;

import com.priridex.droid.common.fragment.BaseFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class MedicineDetailFragment extends BaseFragment implements PageLoadListener {

  @Inject
  public ViewModelProvider.Factory viewModelFactory;

  public MedicineDashboardViewModel detailViewModel;
  public MedicineViewModel viewModel;
  public WebView webView;

  /**
   * Shares the description text, logs position, name, category and search text from the shared
   * view model, then notifies the detail view model.
   */
  private void onShareClick(View view) {
    AndroidUtils.shareContent(getActivity(), viewModel.getDescription());
    MedicineAnalytics.trackMedicineDetail(
        viewModel.getPosition(),
        viewModel.getName(),
        viewModel.getCategory(),
        viewModel.getSearchText());
    detailViewModel.shareMedicine();
  }

  private void onBackClick(View view) {
    // Walks back through the WebView history first; only when there is none left does Back reach
    // the activity.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      getActivity().onBackPressed();
    }
  }

  private void onFooterClick(View view) {
    detailViewModel.retry();
  }

  @Override
  public void onAttach(Context context) {
    // Injecting before super.onAttach makes viewModelFactory available by the time onCreate runs.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    detailViewModel = ViewModelProviders.of(this, viewModelFactory).get(MedicineDashboardViewModel.class);
    // Scoped to the activity, so this returns the instance MedicineActivity already created rather
    // than a new one.
    viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(MedicineViewModel.class);
    detailViewModel.setMedicineData(viewModel);
    KeyboardUtils.hideKeyboardForActivity(getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with no parent and not attached; the returned root is handed back to the fragment
    // framework.
    WebPageBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_medicine_detail, null, false);
    binding.setViewModel(detailViewModel);
    binding.toolbarLayout.toolbarButton.setOnClickListener(this::onShareClick);
    binding.toolbarLayout.toolbarBackButton.setOnClickListener(this::onBackClick);
    binding.noContentLayout.button.setOnClickListener(this::onFooterClick);
    CustomWebViewClient customWebViewClient = new CustomWebViewClient();
    customWebViewClient.setListener(this);
    // Both URLs are read once here, so later changes to searchText or urlText do not reach the
    // client until the view is recreated.
    customWebViewClient.setErrorUrl(detailViewModel.getSearchText().get());
    customWebViewClient.setExpectedUrl(detailViewModel.getUrlText().get());
    webView = binding.webView;
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.setWebViewClient(customWebViewClient);
    return binding.getRoot();
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    detailViewModel.hideError();
  }

  @Override
  public void onPageStarted() {
    detailViewModel.showProgress();
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    detailViewModel.showNoContent();
  }

  @Override
  public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    detailViewModel.showNoContent();
  }
}
