/*
 * Supports the trial screens. It schedules sync, turns parallel arrays of ids, titles and
 * summaries into BenefitItem lists for the benefit pages, and exposes the action button label. The
 * label changes after a trial is created and as the pager moves between pages.
 */
package app.ray.signup;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.analytics.events.AccountSettings;
import app.consultation.data.SyncScheduler;
import app.res3.StringResources;

import java.util.ArrayList;
import java.util.List;

public class TrialViewModel extends AndroidViewModel {

    public ObservableField<String> buttonText = new ObservableField<>();

    public TrialViewModel(Application application) {
        super(application);
    }

    public void setupDialog(SyncScheduler scheduler) {
        // Makes sure periodic sync is scheduled, then requests Ray roles with the flag set to
        // true.
        scheduler.ensurePeriodicSync();
        scheduler.getRayRoles(true);
    }

    public List<BenefitItem> buildOptions(int[] ids, String[] titles, String[] summaries) {
        int length = ids.length;
        // All three arrays must have the same length; otherwise the method returns null, not an
        // empty list. ids is read first, so it must not be null.
        if (titles == null || length != titles.length || summaries == null || length != summaries.length) {
            return null;
        }

        List<BenefitItem> items = new ArrayList<>();
        BenefitItem item;
        for (int i = 0; i < length; i++) {
            item = new BenefitItem(ids[i], titles[i], summaries[i]);
            items.add(item);
        }
        return items;
    }

    public ObservableField<String> getButtonText() {
        return buttonText;
    }

    public void onTrialCreated(AccountSettings settings) {
        // Besides setting the continue label, this records the trial as created and the
        // verification email as not yet sent.
        buttonText.set(getApplication().getString(StringResources.continue_signup));

        settings.set("trial_practice_with_subscription_created", true);
        settings.set("trial_email_verification_sent", false);
    }

    public void updateButtonText(int position) {
        // Position 2 is the web benefits page in SignUpPagerAdapter, where the label becomes
        // take_to_calendar; every other page shows continue_signup.
        buttonText.set(getApplication().getString(position == 2 ? StringResources.take_to_calendar : StringResources.continue_signup));
    }
}
