/*
 * Builds the three pages of a pager directly from data-binding layouts, without fragments. Page 0
 * is a congratulation view showing the trial duration. Page 1 is the mobile benefit list. Page 2
 * is the web benefit list, the only page with its action visible. instantiateItem adds each page
 * view to the container and returns that view as the key, so isViewFromObject compares by identity
 * and destroyItem removes that same view.
 */
package app.ray.signup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import app.analytics.events.AccountSettings;
import app.databinding.LayoutBenefitsBinding;
import app.databinding.CongratulateBinding;
import app.res3.StringResources;

import java.util.List;

public class SignUpPagerAdapter extends PagerAdapter {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Read once at construction from the "trial_duration" long preference, so the page shows the
     * value stored at that time; for example, 14 becomes "14".
     */
    public final String trialDuration;

    /**
     * One adapter per list, created once and reused whenever the pager recreates a page.
     */
    public OptionAdapter mobileAdapter;
    public OptionAdapter webAdapter;

    public SignUpPagerAdapter(Context context, List<BenefitItem> mobileOptions, List<BenefitItem> webOptions, AccountSettings settings) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mobileAdapter = new OptionAdapter(mobileOptions);
        webAdapter = new OptionAdapter(webOptions);
        trialDuration = String.valueOf(settings.getLongPrefs("trial_duration"));
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        if (position == 0) {
            CongratulateBinding binding = CongratulateBinding.inflate(inflater, container, false);
            // The trial duration text is placed in the binding's practiceName variable.
            binding.setPracticeName(trialDuration);
            view = binding.getRoot();
        } else if (position == 1) {
            LayoutBenefitsBinding binding = LayoutBenefitsBinding.inflate(inflater, container, false);
            // Each recreated page gets its own layout manager, because a LayoutManager cannot be
            // shared between RecyclerViews.
            binding.benefitsList.setLayoutManager(new LinearLayoutManager(binding.benefitsList.getContext()));
            binding.benefitsList.setAdapter(mobileAdapter);
            binding.setTitle(titleFor(position));
            binding.setVisible(shouldShowAction(position));
            view = binding.getRoot();
        } else {
            LayoutBenefitsBinding binding = LayoutBenefitsBinding.inflate(inflater, container, false);
            binding.benefitsList.setLayoutManager(new LinearLayoutManager(binding.benefitsList.getContext()));
            binding.benefitsList.setAdapter(webAdapter);
            binding.setTitle(titleFor(position));
            binding.setVisible(shouldShowAction(position));
            view = binding.getRoot();
        }

        // The layout was inflated with attachToRoot set to false because the pager expects
        // instantiateItem to add the page view itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        // A fixed count; the branches in instantiateItem and titleFor assume positions 0 to 2.
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public String titleFor(int position) {
        // Only position 1 gets the mobile title. Positions 0 and 2 both map to web_benefits,
        // though page 0 never sets a title.
        return context.getString(position != 1 ? StringResources.web_benefits : StringResources.mobile_get_started);
    }

    public boolean shouldShowAction(int position) {
        return position == 2;
    }
}
