/*
 * Holds the observable state of the dashboard screen and loads its data. loadDashboard asks the
 * navigator whether a network is available, shows the loading state and requests the dashboard
 * from the FeedService. It then spreads the response over the trending sub-model, the BrivoRio
 * sub-model, the welcome-card strings and articlesProvider. showLoading and applyLoadResult each
 * leave exactly one of the progress, error and data views shown. Published posts and the welcome
 * card are alternatives: clearPublishedState runs when posts exist, and bindDashboard runs when
 * they do not.
 */
package com.priridex.droid.dorreza.dashboard;

import android.content.Context;
import android.view.View;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.core.feature.healthfeed.StringResources;
import dorreza.dashboard.di.DorrezaDashboardState;
import app.dorreza.data.FeedService;
import trending.FeedListViewModel;
import app.session2.SessionManager;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.dorreza.provider.entity.DetailPost;
import com.priridex.droid.dorreza.provider.entity.FeedList;
import com.priridex.droid.dorreza.provider.entity.DorrezaDashboard;
import com.priridex.droid.dorreza.provider.entity.DorrezaPost;
import com.priridex.droid.dorreza.provider.entity.DorrezaWelcomeCard;
import com.priridex.droid.dorreza.brivorio.DorrezaBrivoRioViewModel;

import java.util.ArrayList;

public class DorrezaDashboardViewModel extends BaseViewModel {

  public interface DashboardNavigator {
    void openDashboardItem(DorrezaDashboard clickedItem);

    boolean ensureNetwork(boolean showErrors);
  }

  public Context context;
  public FeedService router;
  public DashboardNavigator navigator;
  public DorrezaDashboardState articlesProvider;
  public FeedListViewModel trendingArticles;
  public DorrezaBrivoRioViewModel brivoRioViewModel;
  public SessionManager session;

  public BindableBoolean dataVisible = new BindableBoolean();
  public BindableBoolean publishVisible = new BindableBoolean();
  public BindableBoolean buttonOneVisible = new BindableBoolean();
  public BindableString headerMessage = new BindableString();
  public BindableString doctorMessage = new BindableString();
  public BindableString articleMessage = new BindableString();
  public BindableString publishedMessage = new BindableString();
  public BindableString livesMessage = new BindableString();
  public BindableBoolean brivoRioVisible = new BindableBoolean();
  public BindableBoolean trendingVisible = new BindableBoolean();

  /**
   * The context is shared with articlesProvider and brivoRioViewModel. showInitialError runs last,
   * so the error text and the header are set before the first load.
   */
  public DorrezaDashboardViewModel(
      Context context,
      FeedService router,
      DashboardNavigator navigator,
      SessionManager session) {
    this.context = context;
    this.navigator = navigator;
    this.router = router;
    this.articlesProvider = new DorrezaDashboardState(this.context);
    this.trendingArticles = new FeedListViewModel();
    this.brivoRioViewModel = new DorrezaBrivoRioViewModel();
    this.brivoRioViewModel.setContext(this.context);
    this.session = session;

    showInitialError();
  }

  public final void setDataVisible(boolean visible) {
    dataVisible.set(visible);
  }

  public final void setTrendingVisible(boolean visible) {
    trendingVisible.set(visible);
  }

  /**
   * Formats the value through a string resource; for example, a doctorCount of "40" is inserted
   * into dorreza_welcome_card_article_message.
   */
  public final void setArticleMessage(String message) {
    articleMessage.set(context.getString(
        StringResources.dorreza_welcome_card_article_message, message));
  }

  public final void setButtonOneVisible(boolean visible) {
    buttonOneVisible.set(visible);
  }

  public final void setDoctorMessage(String message) {
    doctorMessage.set(message);
  }

  public final void setLivesMessage(String message) {
    livesMessage.set(context.getString(
        StringResources.dorreza_welcome_card_lives_message, message));
  }

  public final void setHeaderMessage(String message) {
    headerMessage.set(message);
  }

  public final void setPublishedMessage(String message) {
    publishedMessage.set(context.getString(
        StringResources.dorreza_welcome_card_published_message, message));
  }

  public final void setPublishVisible(boolean visible) {
    publishVisible.set(visible);
  }

  public final void setBrivoRioVisible(boolean visible) {
    brivoRioVisible.set(visible);
  }

  @Override
  public void onRetryClick(View view) {
    loadDashboard();
  }

  public DorrezaDashboardState getArticlesProvider() {
    return articlesProvider;
  }

  public FeedListViewModel getTrendingArticles() {
    return trendingArticles;
  }

  public DorrezaBrivoRioViewModel getBrivoRioViewModel() {
    return brivoRioViewModel;
  }

  /**
   * Exactly one of the data and error views ends up visible, and progress is hidden whatever the
   * outcome.
   */
  public final void applyLoadResult(boolean success) {
    if (success) {
      setDataVisible(true);
      setErrorViewVisible(false);
    } else {
      setDataVisible(false);
      setErrorViewVisible(true);
    }
    setProgressViewVisible(false);
  }

  /**
   * Runs when published posts exist. It hides the publish block and button one, and sets the
   * header back to dorreza_dashboard_publish_message, the same text the constructor sets.
   */
  public final void clearPublishedState() {
    setPublishVisible(false);
    setButtonOneVisible(false);
    setHeaderMessage(context.getString(
        StringResources.dorreza_dashboard_publish_message));
  }

  /**
   * Runs when there are no published posts. It shows the publish block and button, switches the
   * header to dorreza_dashboard_post_message and fills in the welcome-card counts. A null card, or
   * a null count, leaves the earlier message unchanged rather than clearing it.
   */
  public final void bindDashboard(DorrezaDashboard dashboard) {
    setPublishVisible(true);
    setButtonOneVisible(true);
    setHeaderMessage(context.getString(
        StringResources.dorreza_dashboard_post_message));
    updateDoctorMessage();

    DorrezaWelcomeCard card = dashboard.dorrezaWelcomeCard;
    if (card != null) {
      if (card.doctorCount != null) {
        setArticleMessage(card.doctorCount);
      }

      if (card.publishedArticleCount != null) {
        setPublishedMessage(card.publishedArticleCount);
      }

      if (card.readerCount != null) {
        setLivesMessage(card.readerCount);
      }
    }
  }

  /**
   * Formats the value from session.getAvatarUrl into dorreza_doctor_message. When
   * AndroidUtils.isEmptyString reports that value empty, the doctor message is set to an empty
   * string instead.
   */
  public final void updateDoctorMessage() {
    final String city = session.getAvatarUrl();
    final String doctorMessage = AndroidUtils.isEmptyString(city) ? "" :
        context.getString(StringResources.dorreza_doctor_message, city);
    setDoctorMessage(doctorMessage);
  }

  public final void showInitialError() {
    setErrorMessage(context.getString(StringResources.dorreza_dashboard_fail));
    setHeaderMessage(context.getString(StringResources.dorreza_dashboard_publish_message));
  }

  public final void showLoading() {
    setProgressViewVisible(true);
    setErrorViewVisible(false);
    setDataVisible(false);
  }

  /**
   * With no network the request is skipped: the error text becomes no_internet and the error view
   * is shown without progress ever appearing.
   */
  public void loadDashboard() {
    if (!navigator.ensureNetwork(false)) {
      setErrorMessage(context.getString(StringResources.no_internet));
      applyLoadResult(false);
      return;
    }

    showLoading();
    router.getFitRegistration(new ResponseListener<DorrezaDashboard>() {
      @Override
      public void onResponse(ApiResponse<DorrezaDashboard> response) {
        // A response counts as a success only when both data and statusCounts are present, because
        // the published count below is read from statusCounts.
        if ((response.data != null) && (response.data.statusCounts != null)) {
          applyLoadResult(true);
          // The navigator receives the whole response before any section is filled.
          navigator.openDashboardItem(response.data);

          if (!AndroidUtils.isEmptyList(response.data.featuredArticles)) {
            FeedList feedList = new FeedList();
            // The featured list is handed over as it is, and count is its size; for example, 3
            // featured articles give a count of 3.
            feedList.postlist = response.data.featuredArticles;
            feedList.count = response.data.featuredArticles.size();
            trendingArticles.setFeedList(feedList);
            setTrendingVisible(true);
          } else {
            setTrendingVisible(false);
          }

          if (!AndroidUtils.isEmptyList(response.data.publishedPosts)) {
            clearPublishedState();
            FeedList feedList = new FeedList();
            feedList.postlist = new ArrayList<>();
            for (DetailPost post: response.data.publishedPosts) {
              feedList.postlist.add(new DorrezaPost(post, null));
            }

            // Here count comes from statusCounts.published rather than from the list: 5 posts
            // listed with 12 published gives a count of 12.
            feedList.count = response.data.statusCounts.published;
            brivoRioViewModel.setArticles(feedList);
            setBrivoRioVisible(true);
          } else {
            bindDashboard(response.data);
            setBrivoRioVisible(false);
          }

          // articlesProvider is bound last, on every successful response, whichever branches ran
          // above.
          articlesProvider.bindDashboard(response.data);
        } else if (response.statusCode ==  -1) {
          setErrorMessage(context.getString(StringResources.no_internet));
          applyLoadResult(false);
        } else {
          applyLoadResult(false);
        }
      }
    });
  }
}
