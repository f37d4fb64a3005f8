/*
 * Shows image attachments as thumbnails in one of two modes, fixed at construction. In preview
 * mode setItems keeps at most four URLs and counts the rest in extraCount, and getItemCount adds
 * one trailing cell that shows that count. In full mode every non-blank URL gets a cell, and the
 * row at selectedPosition is highlighted while the others are dimmed. Taps go to the listener when
 * one is set; otherwise updateSelection moves the highlight and rebinds the old and new rows.
 */
package app.consult.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.network.NetworkImageView;

import app.common.resource.ApiClient;
import app.util.AndroidUtils;
import app.chat.ColorRes;
import app.chat.DrawableIds;
import app.chat.ViewIds;
import app.consult.LayoutIds;
import app.chat.StringIds2;

import java.util.ArrayList;

public class AttachmentPreviewAdapter extends RecyclerView.Adapter<AttachmentPreviewAdapter.AttachmentViewHolder> {

  /**
   * View type of the trailing count cell. Ordinary cells report 2 plus the base adapter's type,
   * which defaults to 0, so the two never clash.
   */
  private static final int EXTRA_VIEW_TYPE = Integer.MIN_VALUE + 1;
  public final LayoutInflater inflater;
  public final Context context;
  public ArrayList<String> items;
  /**
   * Counts the URLs left out of the preview. It grows only when showAllItems is false, and a
   * replacing setItems resets it.
   */
  public int extraCount;
  public OnAttachmentClickListener listener;
  public ApiClient imageLoader;
  public boolean showAllItems;
  /**
   * Starts at 0, so in full mode the first thumbnail is highlighted before any tap.
   */
  public int selectedPosition;

  public interface OnAttachmentClickListener {
    public void onAttachmentClick(int position);
  }

  public AttachmentPreviewAdapter(Context context, boolean showAllItems) {
    this.inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.context = context;
    items = new ArrayList<>();
    this.showAllItems = showAllItems;
    imageLoader = new ApiClient(context);
  }

  @Override
  public AttachmentViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    if (viewType == EXTRA_VIEW_TYPE) {
      return createExtraCountViewHolder(parent);
    }

    final View itemView = inflater.inflate(LayoutIds.list_item_attachment_pic,
        parent, false);
    return new AttachmentViewHolder(itemView);
  }

  public AttachmentViewHolder createExtraCountViewHolder(ViewGroup parent) {
    final View extraCountView = inflater.inflate(
        LayoutIds.list_item_attachment_pic_extra_count, parent, false);
    return new AttachmentViewHolder(
        extraCountView);
  }

  @Override
  public void onBindViewHolder(AttachmentViewHolder holder, int position) {
    final int viewType = holder.getItemViewType();
    // Only the count cell sits at items.size(); every other position indexes into items.
    if (position == items.size() && viewType == EXTRA_VIEW_TYPE) {
      // Bind values for getting extra count view.
      bindExtraCount(holder);
    } else {
      // Loads the stored, trimmed URL with "/thumbnail" appended into the holder's image.
      imageLoader.loadImage(items.get(position) + "/thumbnail", holder.image,
          DrawableIds.vc_image_placeholder);

      // Preview mode leaves background and alpha as inflated. Full mode sets both on every bind:
      // accent at full opacity for the selected row, transparent at 0.48 alpha for the rest, so
      // recycled rows lose stale highlights.
      if (isShowingAllItems()) {
        if (position == selectedPosition) {
          holder.itemView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.colorAccent));
          holder.itemView.setAlpha(1.0f);
        } else {
          holder.itemView.setBackgroundColor(ContextCompat
              .getColor(context, android.R.color.transparent));
          holder.itemView.setAlpha(0.48f);
        }
      }
    }
  }

  public final void bindExtraCount(AttachmentViewHolder holder) {
    TextView extraText = holder.itemView.findViewById(ViewIds.tv_extra_count);
    extraText.setText(String.format(context.getString(StringIds2.gallery_extra_count), extraCount));
    // A count of zero keeps the cell in the adapter but sets it GONE, so it takes no space.
    if (extraCount == 0) {
      holder.itemView.setVisibility(View.GONE);
    } else {
      holder.itemView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public int getItemCount() {
    final int itemCount = items.size();
    // Example: four kept URLs give five cells in preview mode and four in full mode.
    return hasExtraCountCell() ? itemCount + 1 : itemCount;
  }

  public final boolean hasExtraCountCell() {
    return !showAllItems;
  }

  @Override
  public int getItemViewType(int position) {
    if (position == items.size() && hasExtraCountCell()) {
      return EXTRA_VIEW_TYPE;
    }

    return 2 + super.getItemViewType(position);
  }

  public class AttachmentViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    public final NetworkImageView image;

    public AttachmentViewHolder(View itemView) {
      super(itemView);
      image = itemView.findViewById(ViewIds.iv_attachment);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      final int position = getLayoutPosition();
      if (listener != null) {
        listener.onAttachmentClick(position);
      } else {
        updateSelection(position);
      }
    }
  }

  /**
   * Selects current position.
   *
   * @param position specifies the selected position.
   */
  public final void updateSelection(int position) {
    // Tapping the selected row does nothing; otherwise both rows are rebound so only one carries
    // the highlight.
    if (position != selectedPosition) {
      int prevPosition = selectedPosition;
      selectedPosition = position;
      notifyItemChanged(position);
      notifyItemChanged(prevPosition);
    }
  }

  public void setItems(ArrayList<String> urls, boolean append) {
    if (!append) {
      items.clear();
      extraCount = 0;
    }

    if (urls != null) {
      final int size = urls.size();
      final int before = items.size();
      for (String url : urls) {
        if (!showAllItems) {
          // Blank URLs are dropped in both modes. In preview mode, once four are kept, later URLs
          // from this or any appended batch are only counted.
          if (items.size() < 4 && !AndroidUtils.isEmptyString(url)) {
            items.add(url.trim());
          }
        } else {
          if (!AndroidUtils.isEmptyString(url)) {
            items.add(url.trim());
          }
        }
      }

      // Example: 7 non-blank URLs keep 4 and set extraCount to 3. size counts blank URLs too, so
      // skipped blanks also raise extraCount. URLs dropped from this batch are added to
      // extraCount, which a replace resets to zero.
      if (!showAllItems) {
        extraCount += size - (items.size() - before);
      }
    }

    // Rebinds everything, count cell included, since both items and extraCount may have changed.
    notifyDataSetChanged();
  }

  public void setListener(OnAttachmentClickListener listener) {
    this.listener = listener;
  }

  public final boolean isShowingAllItems() {
    return showAllItems;
  }
}
