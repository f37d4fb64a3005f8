/*
 * Shows a full-screen image gallery: a swipeable pager of large images above a horizontal strip of
 * thumbnails, both fed from one list of URL strings or one list of URIs taken from the fragment's
 * arguments. onCreate reads the arguments, or the saved state after recreation, and onCreateView
 * binds the views and then builds both adapters in setupViews. selectedIndex is the shared
 * position that the pager, the thumbnail highlight and the toolbar title are kept in step with. A
 * swipe reaches onPageSelected and a thumbnail tap reaches the item click listener, and each
 * updates that index. onSaveInstanceState writes the state back under the same keys onCreate
 * reads.
 */
package com.priridex.droid.common.gallery;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.common.ui.PhotoViewPager;

import androidx.fragment.app.FragmentTransaction;

import app.core.shared.common.base.BaseApplication;
import com.priridex.droid.R;
import app.gallery.ui.SlidePageTransformer;
import app.gallery.ui.GalleryPagerAdapter;
import app.gallery.ui.GalleryAdapter;
import app.common.resource.BitmapImageLoader;
import app.util.DeviceInfo;

import java.util.ArrayList;

import static app.util.AndroidUtils.isActivityAlive;
import static app.util.AndroidUtils.isEmptyList;

public class GalleryFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener {

    /**
     * Tag that show() uses to find an existing gallery, so a second one is not added.
     */
    private static final String TAG_GALLERY = "Gallery";

    public PhotoViewPager picPager;
    public RecyclerView picList;
    public GalleryAdapter imageAdapter;
    public Toolbar toolbar;

    public ArrayList<String> picPaths;
    public ArrayList<Uri> uriList;
    public Bundle arguments;
    /**
     * Zero-based position of the current image, used as an index into whichever list feeds the
     * adapters.
     */
    public int selectedIndex;
    public String doctorName;
    /**
     * When true, setupViews builds the thumbnail adapter with the extra scale-down argument.
     */
    public boolean scaleDown;

    /**
     * ImageloaderType is needed to decide which Imageloader type
     * to use depending on where the gallery is used, e.g. CONSULT
     */
    public ImageLoaderType imageLoaderType;

    /**
     * Show the Gallery Fragment
     * in the specified container.
     *
     * @param fm provide the FragmentManager.
     * @param args Arguments to be passed to the fragment.
     * @param containerId provide the Container Id.
     */
    public static void show(
            final FragmentManager fm,
            final Bundle args,
            final int containerId) {
        // If exists, do not show the fragment again.
        final GalleryFragment fragment = (GalleryFragment) fm.findFragmentByTag(TAG_GALLERY);
        // replace removes whatever fragment the container currently holds, and the commit runs
        // later rather than immediately.
        if (null == fragment) {
            final FragmentTransaction ft = fm.beginTransaction();
            final Fragment galleryFragment = new GalleryFragment();
            galleryFragment.setArguments(args);
            ft.replace(containerId, galleryFragment, TAG_GALLERY);
            ft.commit();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retain the Bundle after the Rotation.
        if (savedInstanceState != null) {
            // Saved state holds a copy of the original arguments plus the last viewed index, so
            // after recreation the gallery reopens on the image the user was viewing rather than
            // the launch index.
            arguments = savedInstanceState;
        } else {
            arguments = getArguments();
        }

        // With no bundle every field keeps its default: null lists, index 0, scaleDown false and a
        // null loader type, which setupViews treats as the default loader.
        if (arguments != null) {

            //Pic index to determine which picture in the gallery should be shown.
            selectedIndex = arguments.getInt(
                    "selected_pic_index",
                    0);

            // Unchecked cast: the caller must store an ArrayList of String under this key, or a
            // ClassCastException is thrown here.
            picPaths = (ArrayList<String>) arguments.getSerializable(
                    "gallery_pics_list");

            uriList = (ArrayList<Uri>) arguments.getSerializable("gallery_uri_list");

            doctorName = arguments.getString("bundle_doctor_name");

            scaleDown = arguments.getBoolean("bundle_should_scale_down_size");

            // The key spelling must match the caller's key and the one written in
            // onSaveInstanceState.
            imageLoaderType = (ImageLoaderType) arguments.getSerializable(
                    "bunde_image_loader_type");
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(
                R.layout.fragment_gallery,
                container, false);
        // bindPicViews must run first, because setupViews reads the layout params of picPager and
        // picList and attaches adapters to them.
        bindPicViews(rootView);
        setupViews(rootView);

        // Makes the activity's status bar transparent; the alive check keeps getActivity() from
        // being used when the fragment has no live activity.
        if (DeviceInfo.isAtLeastLollipop()
                && isActivityAlive(getActivity())) {
            getActivity().getWindow().setStatusBarColor(
                    ContextCompat.getColor(getActivity(), R.color.transparent));
        }

        return rootView;
    }

    @Override
    public void onPageScrolled(final int position,
                               final float positionOffset,
                               final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // Runs for user swipes and also when setPagerItem moves to a different page, so the strip
        // highlight, strip scroll and title all follow the pager.
        selectedIndex = position;
        imageAdapter.setSelectedPosition(selectedIndex);
        picList.smoothScrollToPosition(selectedIndex);
        updateTitle(selectedIndex);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change the pager and strip are pointed back at selectedIndex so
        // the visible image stays the same.
        picPager.setCurrentItem(selectedIndex);
        imageAdapter.setSelectedPosition(selectedIndex);
        picList.smoothScrollToPosition(selectedIndex);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        /*Retaining arguments to rebuild an image_gallery on
        rotating screen rotation*/
        outState.putAll(arguments);

        // Written after putAll so the current position replaces the launch index copied from the
        // arguments.
        outState.putInt("selected_pic_index", selectedIndex);

        // An empty or null list is not written, leaving whatever value putAll copied from the
        // arguments.
        if (!isEmptyList(picPaths)) {
            outState.putSerializable("gallery_pics_list", picPaths);
        }


        if (!isEmptyList(uriList)) {
            outState.putSerializable("gallery_uri_list", uriList);
        }


        // Written even when null; onCreate then reads null and the default loader is used.
        outState.putSerializable("bunde_image_loader_type", imageLoaderType);

    }

    /*View provided as well as split to
    obtain and initialize each view respectively.*/
    public final void bindPicViews(final View rootView) {
        // Both ids must exist in fragment_gallery, since the code that follows uses the views
        // without null checks.
        picPager = rootView.findViewById(R.id.pic_pager);
        picList = rootView.findViewById(R.id.pic_list);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false);
        // Fixed size lets the RecyclerView skip re-measuring itself when thumbnail items change.
        picList.setHasFixedSize(true);
        picList.setLayoutManager(linearLayoutManager);
        picList.setEnabled(true);
    }

    public final void setupViews(final View rootView) {
        setupToolbar(rootView);
        // The cast requires the pager's parent to be a FrameLayout; any other parent throws
        // ClassCastException. Both bottom margins are reset to 0.
        final FrameLayout.LayoutParams paramsPager =
                (FrameLayout.LayoutParams)
                        picPager.getLayoutParams();
        paramsPager.bottomMargin = Integer.valueOf(
                0);
        picPager.setLayoutParams(paramsPager);

        final FrameLayout.LayoutParams paramsList =
                (FrameLayout.LayoutParams)
                        picList.getLayoutParams();
        paramsList.bottomMargin = Integer.valueOf(
                0);
        picList.setLayoutParams(paramsList);
        final BaseApplication application = (BaseApplication) getActivity().getApplication();
        final BitmapImageLoader imageLoader;
        // Only CONSULT selects the consult loader; null and every other type fall back to the
        // application's default loader.
        if (imageLoaderType != null && imageLoaderType == ImageLoaderType.CONSULT) {
            imageLoader = application.getConsultImageLoader();
        } else {
            imageLoader = application.getImageLoader();
        }

        if (!scaleDown) {
            imageAdapter = new GalleryAdapter(getActivity(), true, imageLoader);
        } else {
            imageAdapter = new GalleryAdapter(getActivity(), true, imageLoader, scaleDown);
        }

        imageAdapter.setOnItemClickListener(
                new GalleryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A thumbnail tap moves the pager to that image and updates the title at
                        // once.
                        selectedIndex = position;
                        setPagerItem(selectedIndex);
                        updateTitle(selectedIndex);
                    }
                });
        //Based on the source, the adapter behavior is different
        // (1: URL list, 0: URI list)
        if (!isEmptyList(picPaths)) {
            imageAdapter.setItems(
                    picPaths, true, 1);
        }

        // The two checks are independent, so when both lists are non-empty the URI list is passed
        // to the adapter last.
        if (!isEmptyList(uriList)) {
            imageAdapter.setItems(uriList, true, 0);
        }

        picList.setAdapter(imageAdapter);


        // A single image hides the strip; for example one URL gives a count of 1 and GONE, while
        // zero or several items leave it VISIBLE.
        if (imageAdapter.getItemCount() == 1) {
            picList.setVisibility(View.GONE);
        } else {
            picList.setVisibility(View.VISIBLE);
        }

        // Registering the ViewPager on page change listener.
        picPager.addOnPageChangeListener(this);

        //Based on the source, the pager adapter changes
        GalleryPagerAdapter pagerAdapter = null;

        // The pager prefers the URL list and falls back to the URI list even when that list is
        // also empty or null.
        if (!isEmptyList(picPaths)) {
            pagerAdapter =
                    new GalleryPagerAdapter(
                            this,
                            getChildFragmentManager(),
                            picPaths,
                            1);
        } else {
            pagerAdapter =
                    new GalleryPagerAdapter(
                            this,
                            getChildFragmentManager(),
                            uriList,
                            0);
        }
        picPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one in memory, so nearby swipes need no
        // reload.
        picPager.setOffscreenPageLimit(2);
        picPager.setPageTransformer(true, new SlidePageTransformer());
        // Applies the starting position from the arguments or saved state; for example index 3
        // opens the fourth image with the fourth thumbnail highlighted.
        setPagerItem(selectedIndex);
        imageAdapter.setSelectedPosition(selectedIndex);
        picList.smoothScrollToPosition(selectedIndex);
        updateTitle(selectedIndex);
    }

    // Including the Toolbar.
    public final void setupToolbar(final View rootView) {
        toolbar = rootView.findViewById(R.id.fragment_sliding_toolbar);
        toolbar.setTitleTextColor(
                ContextCompat.getColor(getContext(), R.color.white));
        toolbar.setSubtitle(doctorName);
        toolbar.setNavigationContentDescription(
                getResources().getString(R.string.navigation_up_content_description));
        toolbar.setNavigationIcon(VectorDrawableCompat.create(
                getResources(), R.drawable.vc_back_color_white, null));
        toolbar.setSubtitleTextColor(
                ContextCompat.getColor(getContext(), R.color.white));

        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Back navigation finishes the whole activity rather than only removing
                        // this fragment.
                        if (isActivityAlive(getActivity())) {
                            getActivity().finish();
                        }
                    }
                });
    }

    // update the title as per the image position in the view pager.
    // Shows the count only when number of pics are more than 1.
    public final void updateTitle(final int pos) {
        // Only the URL list is counted, so URI galleries and single images get an empty title. For
        // example, position 2 of 5 URLs passes 3 and "5" to the format string.
        String title = "";
        if (!isEmptyList(picPaths) && picPaths.size() > 1) {
            title = getResources().getString(
                    R.string.gallery_photo_count,
                    Integer.valueOf(pos + 1),
                    String.valueOf(picPaths.size()));
        }
        toolbar.setTitle(title);
    }

    public final void setPagerItem(final int selectedPosition) {
        // Changing the page here triggers onPageSelected through the listener registered in
        // setupViews.
        picPager.setCurrentItem(selectedPosition);
    }

    @VisibleForTesting
    public View getPicList() {
        return picList;
    }

    @VisibleForTesting
    public View getToolbar() {
        return toolbar;
    }
}
