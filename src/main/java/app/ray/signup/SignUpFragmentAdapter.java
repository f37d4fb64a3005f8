/*
 * Pager adapter over fragments added in order with addFragment. Each page position is an index
 * into the list, and getItem and getFragment return the same instance.
 */
package app.ray.signup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class SignUpFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * For a pager that has already read getCount to see fragments added later,
     * notifyDataSetChanged must be called.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    public SignUpFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
