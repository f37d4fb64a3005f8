/*
 * ViewPager adapter that shows one ImageViewerFragment per gallery picture, taken from either a
 * list of Uris or a list of URL strings chosen by setItems. createFragment passes the item in a
 * Bundle. instantiateItem hooks a click listener onto each viewer so that a tap slides the host
 * GalleryFragment's toolbar and picture list via SlideTransitionHelper.
 */
package app.gallery.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.priridex.droid.common.gallery.GalleryFragment;
import com.priridex.droid.common.gallery.ImageViewerFragment;

import app.common.ui.SlideTransitionHelper;
import app.ui.pager.SwitcherPagerAdapter;
import app.util.AndroidUtils;

import java.util.ArrayList;

public class GalleryPagerAdapter extends SwitcherPagerAdapter {

    public ArrayList<Uri> uris;
    public ArrayList<String> urls;
    public GalleryFragment fragment;

    public GalleryPagerAdapter(GalleryFragment fragment,
                               FragmentManager fm,
                               ArrayList<?> list,
                               int type) {
        super(fm);
        this.fragment = fragment;
        setItems(list, type);
    }

    @Override
    public Fragment createFragment(int position) {
        final Bundle bundle = new Bundle();
        // A null or empty uris list sends the URL under "gallery_pic_url"; otherwise the Uri goes
        // under "gallery_pic_uri".
        if (AndroidUtils.isEmptyList(uris)) {
            bundle.putString("gallery_pic_url", urls.get(position));
        } else {
            bundle.putParcelable("gallery_pic_uri", uris.get(position));
        }
        return ImageViewerFragment.newInstance(bundle, position);
    }

    // type 0 holds local uris, type 1 remote urls
    public final void setItems(final ArrayList<?> list,
                               int type) {
        // Each call sets only one list, a list set by an earlier call stays, and unknown types
        // change nothing. The cast is unchecked, so element types are only checked when items are
        // read.
        switch (type) {
            case 0:
                uris = (ArrayList<Uri>) list;
                break;
            case 1:
                urls = (ArrayList<String>) list;
                break;
            default:
                //do nothing
                break;
        }
    }

    @Override
    public int getCount() {
        // A non-null uris list decides the count, even when urls is also set.
        if (uris != null) {
            return uris.size();
        } else if (urls != null) {
            return urls.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        Object resource = super.instantiateItem(container, position);
        final SlideTransitionHelper transitionHelper = new SlideTransitionHelper(fragment.getContext());
        // The exact class is compared, so a subclass of ImageViewerFragment gets no listener. The
        // listener is set again each time instantiateItem runs.
        if (resource != null && resource.getClass().equals(ImageViewerFragment.class)) {
            final ImageViewerFragment imageViewerFragment = (ImageViewerFragment) resource;
            imageViewerFragment.setListener(new ImageViewerFragment.ClickListener() {
                @Override
                public void onClicked(boolean clicked) {
                    if (clicked && fragment != null) {
                        transitionHelper.animateTranslation(fragment.getActivity(),
                                fragment.getToolbar(), fragment.getPicList());
                    }
                }
            });
        }
        return resource;
    }
}
