/*
 * Shows practices as radio-button rows followed by one trailing row for adding a practice, the
 * view type being chosen purely by position. Tapping a practice other than the selected one stores
 * it in selectedPractice and reports its position to the listener; which radio is checked follows
 * selectedPosition, set from outside through setSelectedPosition. copySelectedPractice builds a
 * new item from the stored selection, so it needs a prior tap.
 */
package app.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.network.ui.BezelImageView;

import app.common.resource.ApiClient;
import app.util.AndroidUtils;
import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.ray.signup.PracticeItem2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter class for practice lists view
 */

public class PracticeSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PracticeItem2> practices;

    public PracticeSelectionListener listener;

    public final Context context;

    public ApiClient imageLoader;

    /**
     * -1 means no row is checked; binding checks the radio only on the row whose position equals
     * this value.
     */
    public int selectedPosition = -1;

    /**
     * Set only by a row tap; copySelectedPractice reads it, so it must be non-null by then.
     */
    public PracticeItem2 selectedPractice;

    private static final int VIEWTYPE_PRACTICE = 0;

    private static final int VIEWTYPE_ADD = 1;

    public PracticeSelectionAdapter(Context context, PracticeSelectionListener listener,
                                    List<PracticeItem2> practices) {
        this.listener = listener;
        this.context = context;
        this.imageLoader = new ApiClient<>(context);
        this.practices = practices;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the add row; e.g. with 3 practices the count is 4, positions
        // 0 to 2 are practices and 3 is the add row.
        if (position == getItemCount() - 1) {
            return VIEWTYPE_ADD;
        }
        return VIEWTYPE_PRACTICE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_PRACTICE) {
            View viewRoot = LayoutInflater.from(parent.getContext()).inflate(LayoutIds2.list_item_practice_selection, parent, false);
            return new PracticeViewHolder(viewRoot);
        } else if (viewType == VIEWTYPE_ADD) {
            View viewRoot = LayoutInflater.from(parent.getContext()).inflate(LayoutIds2.layout_add_practice, parent, false);
            return new AddPracticeViewHolder(viewRoot);
        }
        // Only reached for a view type other than the two above, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public int getItemCount() {
        // With a null list only the add row is shown.
        if (practices == null) {
            return 1;
        }
        return practices.size() + 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The add row has nothing to bind; its click listener is set once in its constructor.
        if (PracticeViewHolder.class.isInstance(holder)) {
            bindPracticeView((PracticeViewHolder) holder, position);
        }
    }

    public final void bindPracticeView(PracticeViewHolder holder, final int position) {
        final PracticeItem2 practice = practices.get(position);

        holder.nameView.setText(practice.name);

        if (selectedPosition == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        // Locality and city are joined via the list's toString: "[Area, Town]" with brackets
        // removed gives "Area, Town"; with neither present the address line is hidden.
        List<String> items = new ArrayList<>();
        if (!AndroidUtils.isEmptyString(practice.locality)) {
            items.add(practice.locality);
        }
        if (!AndroidUtils.isEmptyString(practice.city)) {
            items.add(practice.city);
        }
        if(items.isEmpty()) {
            holder.addressView.setVisibility(View.GONE);
        } else {
            holder.addressView.setText(items.toString()
                    .replace("[","")
                    .replace("]",""));
            holder.addressView.setVisibility(View.VISIBLE);
        }
        if (AndroidUtils.isEmptyArrayString(practice.photos)) {
            imageLoader.loadImage("", holder.photoView,
                    AppDrawables.ic_clinic_placeholder_color_steel_small);
        } else {
            // A photos string like "[a.jpg, b.jpg]" is stripped of brackets and all spaces, then
            // split on commas into a.jpg and b.jpg, and the last entry, b.jpg, is loaded.
            ArrayList<String> photosList = new ArrayList<>(Arrays
                    .asList(practice.photos.replace("[", "")
                            .replace("]", "")
                            .replace(" ", "")
                            .split(",")));
            if (AndroidUtils.isEmptyList(photosList)) {
                holder.photoView.setImageDrawable(androidx.core.content.ContextCompat
                        .getDrawable(context, AppDrawables.ic_clinic_placeholder_color_steel_small));
            } else {
                imageLoader.loadImage(photosList.get(photosList.size() - 1), holder.photoView,
                        AppDrawables.ic_clinic_placeholder_color_steel_small);
            }
        }
        // The position is captured at bind time; tapping the already checked row does nothing, and
        // this handler does not change selectedPosition itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition != position) {
                    selectedPractice = practices.get(position);
                    listener.onPracticeSelected(position);
                }
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only name, fabricId and primaryContact are carried into a fresh item; other fields of the
     * copy keep their defaults.
     */
    public PracticeItem2 copySelectedPractice() {
        PracticeItem2 practice = new PracticeItem2();
        practice.name = selectedPractice.name;
        practice.fabricId = selectedPractice.fabricId;
        practice.primaryContact = selectedPractice.primaryContact;
        return practice;
    }

    /**
     * Does not notify the adapter, so radios change only when rows are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Listener for actions in the practice list.
     *
     * onAddPracticeClicked - invoked when the add practice button in {@link
     * AddPracticeViewHolder} is clicked.
     *
     * onPracticeSelected - invoked when a practice other than the selected one is clicked in
     * {@link PracticeViewHolder}.
     */
    public interface PracticeSelectionListener {
        void onAddPracticeClicked();

        void onPracticeSelected(int position);
    }

    /**
     * ViewHolder pattern for items in the practices.
     */
    public static final class PracticeViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public TextView addressView;

        public BezelImageView photoView;

        public AppCompatRadioButton radioButton;

        public PracticeViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(ResourceIds.list_item_practice_name_tv);
            addressView = itemView.findViewById(ResourceIds.list_item_practice_address_tv);
            photoView = itemView.findViewById(ResourceIds.list_item_practice_photo_iv);
            radioButton = itemView.findViewById(ResourceIds.radio_button);
        }
    }

    /**
     * ViewHolder pattern for item to add practice options.
     */
    public final class AddPracticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AddPracticeViewHolder(View itemView) {
            super(itemView);

            // Only the button, not the whole row, triggers onAddPracticeClicked.
            itemView.findViewById(ResourceIds.add_practice_bt).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onAddPracticeClicked();
        }
    }

}
