/*
 * RecyclerView adapter for a grid of gallery pictures. Items are either image addresses loaded
 * through the shared BitmapImageLoader or local content Uris decoded to fit each view. setItems
 * chooses the live list through sourceType, and getItemCount and onBindViewHolder read the same
 * flag, so the flag and the list must be set together. When selectable, one position is
 * highlighted; a tap goes through the view holder, which moves the highlight with updateSelection
 * and then calls the click listener.
 */
package app.gallery.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.network.NetworkImageView;

import app.common.resource.BitmapImageLoader;
import app.data.source.DrawableRes;
import app.data.source.IdRes;
import app.data.source.LayoutRes;
import app.util.AndroidUtils;
import app.util.BitmapUtils;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    public final LayoutInflater inflater;
    public final ArrayList<String> pathList;
    public final ArrayList<Uri> uriList;
    public final boolean selectable;
    public final BitmapImageLoader imageLoader;
    /**
     * 0 for Uris, 1 for path strings. setItems stores any value here; for values other than 0 and
     * 1 the uri list is counted.
     */
    public int sourceType;
    /**
     * Only the four-argument constructor sets this; when on, path items load their "/thumbnail"
     * variant.
     */
    public boolean thumbnail;
    /**
     * Starts at 0, so the first item is highlighted until another position is selected.
     */
    public int selectedPosition;
    public OnItemClickListener onItemClickListener;


    public GalleryAdapter(final Context context,
                          final boolean selectable,
                          final BitmapImageLoader imageLoader,
                          final boolean thumbnail) {
        this(context, selectable, imageLoader);
        this.thumbnail = thumbnail;
    }

    public GalleryAdapter(final Context context,
                          final boolean selectable,
                          final BitmapImageLoader imageLoader) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pathList = new ArrayList<>();
        uriList = new ArrayList<>();
        this.selectable = selectable;
        this.imageLoader = imageLoader;
    }

    // source type 1 shows the path list, any other the uri list
    @Override
    public int getItemCount() {
        return (sourceType == 1) ? pathList.size() : uriList.size();
    }

    //returns super item type + 2
    @Override
    public int getItemViewType(int position) {
        // RecyclerView's default type is 0, so every row reports 2, and onCreateViewHolder
        // inflates the same layout whatever the type.
        return super.getItemViewType(position) + 2;
    }

    /**
     * With clear false, new items are appended to the chosen list. Each item must match the source
     * type (Uri for 0, String for 1), or the cast throws ClassCastException. notifyDataSetChanged
     * runs in every case, including unknown types.
     */
    public void setItems(final ArrayList<?> items, final boolean clear, final int sourceType) {
        this.sourceType = sourceType;
        switch (sourceType) {
            case 0:
                if (clear) {
                    clearList(uriList);
                }
                if (items != null) {
                    for (final Object object : items) {
                        final Uri uri = (Uri) object;
                        // Null Uris are skipped.
                        if (uri != null) {
                            uriList.add(uri);
                        }
                    }
                }
                break;
            case 1:
                if (clear) {
                    clearList(pathList);
                }
                if (items != null) {
                    for (final Object object : items) {
                        final String path = (String) object;
                        // Paths rejected by AndroidUtils.isEmptyString are dropped, and the rest
                        // are trimmed, e.g. " a/b.jpg " becomes "a/b.jpg".
                        if (!AndroidUtils.isEmptyString(path)) {
                            pathList.add(path.trim());
                        }
                    }
                }
                break;
            default:
                //do nothing
                break;
        } //end switch
        notifyDataSetChanged();
    }

    public final void clearList(final ArrayList<?> list) {
        list.clear();
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder viewHolder, final int position) {
        if (sourceType == 1) {
            // Path "img/7" with thumbnail on loads "img/7/thumbnail".
            final String imageUrl = thumbnail ? pathList.get(position) + "/thumbnail" : pathList.get(position);
            viewHolder.imageView.setResetImageUrl(imageUrl, imageLoader);
        } else {
            // The Uri is decoded to the view's current width and height, which are 0 before the
            // view has been laid out.
            viewHolder.imageView.setImageBitmap(BitmapUtils.decodeScaledUri(viewHolder.imageView.getContext(), uriList.get(position), viewHolder.imageView.getWidth(), viewHolder.imageView.getHeight()));
        }

        // Non-selectable adapters leave background and alpha as inflated. Otherwise the selected
        // item is fully opaque with the accent border, and the rest are dimmed to 0.48 with no
        // background.
        if (selectable) {
            if (position == selectedPosition) {
                viewHolder.itemView.setBackgroundResource(DrawableRes.bg_border_color_accent_no_rounding);
                viewHolder.itemView.setAlpha(1f);
            } else {
                viewHolder.itemView.setBackgroundResource(0);
                viewHolder.itemView.setAlpha(0.48f);
            }
        }
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = inflater.inflate(LayoutRes.gallery_item_pic, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(GalleryViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public void setSelectedPosition(int last) {
        updateSelection(last);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Rebinds both the new and the previous position so only one shows the border; selecting the
     * current position again does nothing.
     */
    public final void updateSelection(int position) {
        if (position != selectedPosition) {
            int previous = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(position);
            notifyItemChanged(previous);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final NetworkImageView imageView;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(IdRes.iv_file);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The selection is updated before the listener runs, so the listener sees the new
            // highlight.
            final int position = getLayoutPosition();
            updateSelection(position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        }
    }
}
