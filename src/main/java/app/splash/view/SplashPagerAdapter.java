/*
 * Supplies a pager with a fixed two pages, using the activity's support FragmentManager.
 */
package app.splash.view;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.priridex.droid.splash.view.SplashItemFragment;

import androidx.fragment.app.FragmentPagerAdapter;

public final class SplashPagerAdapter extends FragmentPagerAdapter {
    public SplashPagerAdapter(AppCompatActivity splashActivity) {
        super(splashActivity.getSupportFragmentManager());
    }

    public static SplashPagerAdapter create(AppCompatActivity splashActivity) {
        return new SplashPagerAdapter(splashActivity);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new SplashItemFragment from the position. With getCount at 2, the positions are
        // 0 and 1.
        return SplashItemFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
