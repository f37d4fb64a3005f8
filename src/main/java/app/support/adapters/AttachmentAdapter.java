/*
 * Shows a list of attachment file paths as thumbnails in a RecyclerView, each with a remove
 * button. setAttachments replaces the adapter's own list and redraws everything; a remove tap
 * deletes the entry from that list, updates the affected rows and then tells
 * OnAttachmentRemoveListener which position was removed, so the listener's own data must be
 * trimmed at the same index to stay in step.
 */
package app.support.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppIds;
import app.resources.AppLayouts;
import app.util.BitmapUtils;
import app.util.DimenUtils;

import java.util.ArrayList;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>{

    /**
     * Owned by the adapter: setAttachments copies entries in and removals happen here, so the
     * caller's list is not changed by either.
     */
    public ArrayList<String> attachments;
    public OnAttachmentRemoveListener listener;

    public AttachmentAdapter(final OnAttachmentRemoveListener listener) {
        this.listener = listener;
        attachments = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        // Each row decodes its file again at a 64 dp square size whenever it is bound.
        int dimension = DimenUtils.dpToPx(holder.itemView.getContext(), 64);
        final Bitmap bitmap = BitmapUtils.decodeScaledFile(attachments.get(position),
                dimension,
                dimension);

        // When decoding fails, the image view is cleared so no earlier bitmap remains.
        if (bitmap != null) {
            holder.imageView.setImageBitmap(bitmap);
        } else {
            holder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(AppLayouts.list_item_support_attachment, parent, false);
        return new AttachmentViewHolder(view);

    }

    /**
     * Clears before copying, so a repeated call replaces rather than appends; passing null would
     * throw after the list is already cleared.
     */
    public void setAttachments(final ArrayList<String> attachments) {
        this.attachments.clear();
        this.attachments.addAll(attachments);

        notifyDataSetChanged();
    }

    public interface OnAttachmentRemoveListener {
        void onRemove(final int position);
    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public ImageView imageView;
        public ImageButton removeButton;

        public AttachmentViewHolder(View v) {
            super(v);

            imageView = v.findViewById(AppIds.image_view_support_attachment);
            removeButton = v.findViewById(AppIds.img_button_remove_support_attachment);
            removeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs while the holder is not tied to a current row, e.g. just after
            // its item was removed, so the tap is ignored.
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            removeAttachment(position);
        }

        /**
         * notifyItemRangeChanged rebinds the rows that shifted up: removing position 0 of 3
         * removes it, then refreshes 2 rows from position 0. The listener is called last, after
         * the adapter's data is already updated.
         */
        public void removeAttachment(final int position) {
            attachments.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, attachments.size());
            listener.onRemove(position);
        }
    }
}
