/*
 * Static helpers that put an image into a NetworkImageView, either from a resource id or from a
 * URL loaded through a new ApiClient for the view's context.
 */
package app.common.resource;

import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.network.NetworkImageView;

public class ImageBindings {

    public static void bindImageResource(NetworkImageView imageView,
                                         BindableInteger imageResource) {
        if (imageResource != null) {
            final int imageResourceValue = imageResource.get();
            // Only positive ids are set; 0, negative values or a null binding leave the view as it
            // is.
            if (imageResourceValue > 0) {
                imageView.setImageResource(imageResourceValue);
            }
        }
    }

    public static void bindImageUrl(NetworkImageView imageView,
                                    BindableString imageUrl,
                                    int placeholder) {

        // A negative placeholder or a null binding skips loading; the URL string inside the
        // binding may still be null.
        if (placeholder >= 0 && imageUrl != null) {
            new ApiClient<>(imageView.getContext()).loadImage(imageUrl.get(), imageView, placeholder);
        }
    }

    public static void bindImageUrlWithResource(NetworkImageView imageView,
                                    BindableString imageUrl,
                                    BindableInteger placeholder) {

        // placeholder must be non-null, since its value is read before any check.
        if (placeholder.get() >= 0 && imageUrl != null) {
            new ApiClient<>(imageView.getContext()).loadImage(imageUrl.get(), imageView, placeholder.get());
        }
    }

    public static void bindPlaceholderImage(NetworkImageView imageView,
                                            String type,
                                            int placeholder) {
        // Passes type as the image address, always with the vc_db_image_placeholder drawable.
        new ApiClient<>(imageView.getContext()).loadImage(type, imageView, Drawables.vc_db_image_placeholder);
    }
}
