/*
 * Supplies ViewPager pages as fragments tagged by container id and position, batching attach, add,
 * detach and remove calls into one FragmentTransaction. The transaction is opened by the first
 * instantiateItem or destroyItem of an update and is committed and run in finishUpdate. A
 * destroyed page is detached and put into a five-entry LRU cache; instantiateItem takes it back
 * out and reattaches it by tag, and a fragment pushed out of the cache is removed through the open
 * transaction. Only the primary page has its menu visible, and no page state is saved.
 */
package app.ui.pager;

import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.collection.LruCache;
import androidx.viewpager.widget.PagerAdapter;
import androidx.fragment.app.FragmentTransaction;

/**
 * {@link SwitcherPagerAdapter} tags its fragments by container id and position
 * and keeps recently destroyed ones in a small cache.
 */
public abstract class SwitcherPagerAdapter extends PagerAdapter {

    public final FragmentManager fragmentManager;
    /**
     * Non-null only between the first add or detach of an update and finishUpdate.
     */
    public FragmentTransaction currentTransaction;
    public Fragment currentPrimaryItem;
    // Caches destroyed fragments by tag; fragments leaving the cache are handed to the current transaction.
    public LruCache<String, Fragment> fragmentCache = new FragmentLruCache(5);

    public SwitcherPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment createFragment(int position);

    /**
     * For example, container id 7 and position 2 give "android:switcher:7:2".
     */
    public String makeTag(int containerId, int position) {
        return "android:switcher:" + containerId + ":" + position;
    }

    @Override
    public void startUpdate(View container) {
        // Do nothing
    }

    @Override
    public Object instantiateItem(View container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        String tag = makeTag(container.getId(), position);
        // A plain remove is not an eviction and has no new value, so entryRemoved keeps the
        // fragment, which can then be found and reattached below.
        fragmentCache.remove(tag);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = createFragment(position);

            // No page is added when the subclass returns no fragment.
            if (fragment == null)
                return null;

            currentTransaction.add(container.getId(), fragment,
                    makeTag(container.getId(), position));
        }

        // Pages start with their menu hidden; setPrimaryItem shows it for the current one.
        if (fragment != null && !fragment.equals(currentPrimaryItem)) {
            fragment.setMenuVisibility(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = (Fragment) object;
        String tag = fragment.getTag();
        if (tag == null)
            tag = makeTag(container.getId(), position); // Fragment doesn't have tag, so we must make it.
        // The transaction has to exist before this put, because a sixth tag evicts the least
        // recently used one and entryRemoved queues its removal in currentTransaction.
        fragmentCache.put(tag, fragment); // Cache the fragments and cleanup later.
        // Detaching keeps the fragment in the manager, so findFragmentByTag finds it on return.
        currentTransaction.detach(fragment);
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != null && !fragment.equals(currentPrimaryItem)) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(View container) {
        if (currentTransaction != null) {
            // Cleared before the pending work runs, so the next update opens a new transaction;
            // running it at once gives added fragments their views before isViewFromObject is
            // asked.
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Fragment fragment = (Fragment) object;
        View fragmentView = fragment.getView();

        // True when the page view is the fragment's root view or sits inside it; a fragment with
        // no view yet never matches.
        for (Object current = view; current instanceof View; current = ((View) current).getParent()) {
            if (current == fragmentView) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable p, ClassLoader c) {
        // Do nothing.
    }

    public class FragmentLruCache extends LruCache<String, Fragment> {

        public FragmentLruCache(int maxSize) {
            super(maxSize);
        }

        /**
         * Putting the same fragment again under its tag leaves it alone; removal by
         * instantiateItem has no new value and also skips this.
         */
        @Override
        protected void entryRemoved(boolean evicted, String key, Fragment oldValue, Fragment newValue) {
            // Evicted, or replaced by a different fragment.
            if (evicted || (newValue != null && oldValue != null && !oldValue.equals(newValue))) {
                // Hand the old fragment to the current transaction.
                currentTransaction.remove(oldValue);
            }
        }
    }
}
