/*
 * Pages a fixed number of best-practice screens, building each page's fragment from its position
 * through BestPracticeFragment.newInstance.
 */
package app.consult.bestpractices;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.priridex.droid.consult.bestpractices.BestPracticeFragment;

import androidx.fragment.app.FragmentPagerAdapter;

public class BestPracticePagerAdapter extends FragmentPagerAdapter {
    public int pageCount;

    public BestPracticePagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int pos) {
        return BestPracticeFragment.newInstance(pos);
    }

    @Override
    public int getCount() {
        // Taken from the constructor; although the field is public, the pager only rereads the
        // count after notifyDataSetChanged.
        return pageCount;
    }
}
