/*
 * Hosts a two-page tab screen: FeedbackExperienceFragment is page 0,
 * FeedbackRecommendationFragment is page 1, and a menu offers a share action. onCreate binds the
 * layout, links the tab layout, builds the pager and then picks the starting page from the intent
 * action. onNewIntent repeats that pick for later intents. Page selections are reported to
 * analytics, and the injected dispatcher is handed out so hosted fragments can inject themselves.
 */
package com.priridex.droid.feedback.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardViewModel;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.feedback.StringResourceIds;
import app.feedback.FeedbackMenuIds;
import app.feedback.FeedbackViewIds;
import app.feedback.FeedbackLayouts;
import app.feedback.analytics.FeedbackAnalytics;
import feedback.databinding.FeedbackDashboardBinding;
import app.ui.pager.TitledFragmentPagerAdapter;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

public class FeedbackDashboardActivity extends BaseAppCompatActivity
        implements HasAndroidInjector {
    /**
     * Filled by AndroidInjection.inject in onCreate and returned from androidInjector, where the
     * fragments' support injection looks for it.
     */
    @Inject
    public DispatchingAndroidInjector<Object> injector;

    FeedbackDashboardViewModel viewModel;
    ViewPager viewPager;

    /**
     * A null bundle simply starts the dashboard without extras.
     */
    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent(context, FeedbackDashboardActivity.class);
        if (bundle != null) {
            starter.putExtras(bundle);
        }
        context.startActivity(starter);
    }

    /**
     * Launched through the fragment, so that fragment's onActivityResult receives requestCode when
     * the dashboard finishes.
     */
    public static void startForResult(Fragment fragment, Bundle bundle, int requestCode) {
        Intent starter = new Intent(fragment.getContext(), FeedbackDashboardActivity.class);
        if (bundle != null) {
            starter.putExtras(bundle);
        }
        fragment.startActivityForResult(starter, requestCode);
    }

    /**
     * The experience notification action selects page 0 and the recommendation one selects page 1.
     * A null or any other action leaves the current page as it is. It must run after
     * setupViewPager so the pages exist.
     */
    private void selectPageFromIntent() {
        String action = getIntent().getAction();
        if (action != null) {
            if ("com.priridex.droid.feedback.action.FEEDBACK_PATIENT_EXPERIENCE_FROM_NOTIFICATION".equals(action)) {
                viewPager.setCurrentItem(0);
            } else if ("com.priridex.droid.feedback.action.FEEDBACK_RECOMMENDATION_FROM_NOTIFICATION".equals(action)) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager());
        FeedbackExperienceFragment experienceFragment = new FeedbackExperienceFragment();
        FeedbackRecommendationFragment recommendationFragment = new FeedbackRecommendationFragment();
        adapter.addFragment(experienceFragment, getString(StringResourceIds.feedback_stats_experience));
        adapter.addFragment(recommendationFragment, getString(StringResourceIds.feedback_reco_tab));
        viewPager.setAdapter(adapter);
        // Page 0 is selected before the listener below is attached, so this default is not
        // tracked. A later switch to page 1 from selectPageFromIntent does fire onPageSelected and
        // logs Recommendation.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    FeedbackAnalytics.trackFeedbackInteraction("Experience");
                } else {
                    FeedbackAnalytics.trackFeedbackInteraction("Recommendation");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the dispatcher is ready when restored fragments
        // are re-created and inject themselves.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // If the field already holds a view model, it is only re-pointed at this activity instead
        // of being rebuilt.
        if (viewModel == null) {
            viewModel = new FeedbackDashboardViewModel(this);
        } else {
            viewModel.setContext(this);
        }
        FeedbackDashboardBinding binding = DataBindingUtil.setContentView(this, FeedbackLayouts.activity_feedback_dashboard);
        binding.setViewModel(viewModel);
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringResourceIds.title_feedback));
        viewPager = binding.viewPager;
        // The tab layout is linked before the adapter is set, and the tab titles come from the
        // strings passed to addFragment in setupViewPager.
        binding.tabLayout.setupWithViewPager(viewPager);
        setupViewPager(viewPager);
        selectPageFromIntent();
        FeedbackAnalytics.trackFeedbackViewed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(FeedbackMenuIds.menu_feedback_dashboard, menu);
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the stored intent makes selectPageFromIntent read the new action rather than
        // the one the activity was first started with.
        setIntent(intent);
        selectPageFromIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == FeedbackViewIds.action_share) {
            FeedbackAnalytics.trackFeedbackInteraction("Collect Feedback");
            FeedbackShareActivity.start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
