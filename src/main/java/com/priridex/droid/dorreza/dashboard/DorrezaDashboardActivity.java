/*
 * Hosts the dorreza dashboard screen and serves as its view model's navigator. onCreate injects
 * dependencies, then creates DorrezaDashboardViewModel with this activity as both its context and
 * its navigator. It binds the layout, attaches the two article fragments to the view model's
 * sub-models and starts the first load. The view model calls back into ensureNetwork before each
 * load and into openDashboardItem after each successful one. A new intent or a returning activity
 * result triggers a reload, and an intent that came from a notification marks that notification
 * read.
 */
package com.priridex.droid.dorreza.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.NotificationBuilder;
import app.base.NotificationParser;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.DeepLinks;
import app.util.NetworkUtils;
import app.core.feature.healthfeed.LayoutIds;
import app.core.feature.healthfeed.StringResources;
import app.core.feature.healthfeed.ViewIds;
import app.dorreza.analytics.DorrezaPreferences;
import app.dorreza.analytics.DorrezaTracker;
import app.dorreza.data.FeedService;
import app.dorreza.databinding.ActivityDorrezaDashboardBinding;
import app.session2.SessionManager;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.dorreza.provider.entity.DorrezaDashboard;
import com.priridex.droid.dorreza.trendingarticle.DorrezaTrendingArticleFragment;
import com.priridex.droid.dorreza.brivorio.DorrezaYourArticleFragment;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

public class DorrezaDashboardActivity extends BaseAppCompatActivity
    implements DorrezaDashboardViewModel.DashboardNavigator, HasAndroidInjector {

  public DorrezaDashboardViewModel viewModel;
  @Inject public NotificationParser notificationParser;
  public DorrezaTrendingArticleFragment trendingArticleFragment;
  public DorrezaYourArticleFragment yourArticleFragment;

  @Inject public DispatchingAndroidInjector<Object> injector;
  @Inject public SessionManager sessionManager;
  @Inject public FeedService feedService;
  @Inject public DorrezaTracker dorrezaTracker;

  /**
   * Launches the dashboard from any context; a null extras bundle simply adds no extras.
   */
  public static void start(Context context, Bundle extras) {
    Intent starter = new Intent(context, DorrezaDashboardActivity.class);
    if (extras != null) {
      starter.putExtras(extras);
    }
    context.startActivity(starter);
  }

  public static void startForResult(Fragment fragment, Bundle extras, int requestCode) {
    Intent starter = new Intent(fragment.getContext(), DorrezaDashboardActivity.class);
    if (extras != null) {
      starter.putExtras(extras);
    }
    fragment.startActivityForResult(starter, requestCode);
  }

  public FeedService getFeedService() {
    return feedService;
  }

  /**
   * Creates and attaches the trending fragment only on the first call for this activity instance.
   * Every call then hands it the view model's trending sub-model, so viewModel must already be
   * set.
   */
  public final void setupTrendingArticles() {
    if (trendingArticleFragment == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      trendingArticleFragment =
          DorrezaTrendingArticleFragment.newInstance(null);
      transaction.replace(
          ViewIds.dorreza_trending_fragment,
          trendingArticleFragment);
      transaction.commit();
    }

    trendingArticleFragment.setViewModel(viewModel.getTrendingArticles());
  }

  /**
   * Follows the same pattern as setupTrendingArticles for DorrezaYourArticleFragment, which is
   * created with "param_is_pagination" set to false.
   */
  public final void setupBrivoRio() {
    if (yourArticleFragment == null) {
      Bundle extras = new Bundle();
      extras.putBoolean("param_is_pagination", false);
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      yourArticleFragment = DorrezaYourArticleFragment.newInstance(extras);
      transaction.replace(
          ViewIds.dorreza_your_article_fragment, yourArticleFragment);
      transaction.commit();
    }

    yourArticleFragment.setViewModel(viewModel.getBrivoRioViewModel());
  }

  /**
   * Acts only when the intent action matches, ignoring case, "from_notification" is true and
   * "row_id" is present. It then passes that row id and Boolean.FALSE to
   * NotificationBuilder.updateUnreadStatusAsync.
   */
  public final void markNotificationRead() {
    if ("com.priridex.droid.dorreza.action.DORREZA_DASHBOARD_ACTIVITY_VIEW"
        .equalsIgnoreCase(getIntent().getAction())) {
      Bundle extras = getIntent().getExtras();
      boolean fromNotification = extras != null && extras.getBoolean("from_notification", false);
      if (fromNotification) {
        String rowId = extras.getString("row_id");
        if (rowId != null) {
          NotificationBuilder.updateUnreadStatusAsync(DorrezaDashboardActivity.this, rowId, Boolean.FALSE, notificationParser);
        }
      }
    }
  }

  /**
   * Returns false when no network is available, and shows a message only if showErrors is set.
   * loadDashboard passes false, so on that path the failure appears only through the view model's
   * error view.
   */
  @Override
  public boolean ensureNetwork(boolean showErrors) {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      if (showErrors) {
        ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringResources.no_internet));
      }

      return false;
    }

    return true;
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return injector;
  }

  /**
   * Any returned result reloads the dashboard, whatever its request or result code. viewModel is
   * null only until onCreate assigns it.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (viewModel != null) {
      viewModel.loadDashboard();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so that the @Inject fields, including sessionManager
    // and feedService used below, are set before anything reads them.
    AndroidInjection.inject(this);

    super.onCreate(savedInstanceState);

    viewModel = new DorrezaDashboardViewModel(
        this, getFeedService(), this, sessionManager);
    ActivityDorrezaDashboardBinding viewDataBinding =
        DataBindingUtil.setContentView(this, LayoutIds.activity_dorreza_dashboard);
    viewDataBinding.setViewModel(viewModel);
    viewDataBinding.setDashboardState(viewModel.getArticlesProvider());

    // Both fragment setups must come after the view model is created, because each one reads a
    // sub-model from it.
    setupTrendingArticles();
    setupBrivoRio();
    ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringResources.title_dorreza));

    viewModel.loadDashboard();
    markNotificationRead();

    dorrezaTracker.trackViewed("True");
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent lets markNotificationRead see the new intent's action and extras rather than those
    // of the intent that first started the activity.
    setIntent(intent);
    viewModel.loadDashboard();
    markNotificationRead();
  }


  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      openHomeOnGrid();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  public final void openHomeOnGrid() {
    startActivity(DeepLinks.homeIntent(this));
    finish();
  }

  /**
   * Called by the view model after each successful load, and saves the received dashboard through
   * DorrezaPreferences.
   */
  @Override
  public void openDashboardItem(DorrezaDashboard clickedItem) {
    new DorrezaPreferences(this).saveDashboard(clickedItem);
  }
}
