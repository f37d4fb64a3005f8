/*
 * Displays one zoomable image full-screen in a PhotoView, loaded either from a URI or from a URL
 * in the arguments, with a progress bar shown until the image is ready. A tap on the image is
 * forwarded to an optional ClickListener. When the fragment is torn down, the view reference is
 * dropped and the image drawable is cleared.
 */
package com.priridex.droid.common.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.plus.ui.PhotoView;
import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

import com.android.volley.Response;
import app.core.shared.common.base.BaseApplication;
import com.priridex.droid.R;
import app.common.resource.BitmapImageLoader;

/*One fragment is associated with one image*/
public class ImageViewerFragment extends BaseFragment
        implements View.OnClickListener {

    public PhotoView photoView;
    public String imageUrl;
    public ClickListener listener;
    public MaterialProgressBar progressBar;
    public Uri photoUri;

    /**
     * Adds the position to the caller's Bundle itself rather than to a copy, so a Bundle shared
     * between instances carries the last position written.
     */
    public static ImageViewerFragment newInstance(final Bundle args, final int pos) {
        final ImageViewerFragment imageViewerFragment = new ImageViewerFragment();
        args.putInt("arg-position", pos);
        imageViewerFragment.setArguments(args);
        return imageViewerFragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(
                R.layout.fragment_gallery_image_viewer, container,
                false);
        if (getArguments() != null) {
            // Missing URL keys yield an empty string; a URI, when present, takes priority over the
            // URL below.
            imageUrl = getArguments().getString("gallery_pic_url", "");
            photoUri =  getArguments().getParcelable("gallery_pic_uri");
        }

        progressBar = rootView.findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        photoView = rootView.findViewById(R.id.imageView);
        photoView.setFullScreen(true, false);
        photoView.setOnClickListener(this);
        photoView.enableImageTransforms(true);
        // For URL loads the spinner stays visible until this listener receives the bitmap.
        photoView.setImageListener(new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(final Bitmap response) {
                progressBar.setVisibility(View.GONE);
            }
        });

        // URI images are set directly, so the spinner is hidden at once instead of waiting for the
        // listener.
        if (photoUri != null) {
            photoView.setImageURI(photoUri);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            imageUrl = imageUrl.trim();
            // Without an attached activity there is no application loader, so no URL load is
            // started.
            if (getActivity() != null) {
                final BitmapImageLoader imageLoader = ((BaseApplication) getActivity().getApplication()).
                        getImageLoader();
                photoView.setImageUrl(imageUrl, imageLoader);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearImage();
    }

    /**
     * Nullify the Photoview.
     */
    @Override
    public void onDestroyView() {
        // Drops the reference so the destroyed view hierarchy is not held by the fragment.
        if (null != getPhotoView()) {
            photoView = null;
        }
        super.onDestroyView();
    }

    /**
     * @return the photoview.
     */
    public final PhotoView getPhotoView() {
        return photoView;
    }

    /**
     * Clear the Drawable from the Photoview
     */
    public final void clearImage() {
        if (getPhotoView() != null) {
            getPhotoView().setImageDrawable(null);
        }
    }

    @Override
    public void onClick(final View v) {
        if (listener != null) {
            // The callback always passes true; it fires only when a listener has been set.
            listener.onClicked(true);
        }
    }

    public void setListener(final ClickListener clickListener) {
        listener = clickListener;
    }

    public interface ClickListener {
        void onClicked(boolean clicked);
    }

}
