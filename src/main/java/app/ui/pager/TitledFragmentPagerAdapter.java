/*
 * Keeps pages as matching fragment and title lists filled in order by addFragment, which the pager
 * reads by position. The page count follows the title list, so each fragment has to be added
 * together with its title.
 */
package app.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link TitledFragmentPagerAdapter} extends {@link FragmentPagerAdapter} with some extra APIs.
 * It keeps a title per page and lets a title be updated by position.
 */
public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TitledFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void updateTitle(int position, String newTitle) {
        // The position must be an existing index; the title is replaced in place and the pager is
        // told to refresh its titles.
        titles.remove(position);
        titles.add(position, newTitle);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
