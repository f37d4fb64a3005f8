/*
 * Shows a list of BenefitItem values in a RecyclerView through data binding. onCreateViewHolder
 * inflates one ItemBenefitsBinding row per holder, and onBindViewHolder passes the item at each
 * position to its holder, which sets it on the binding and applies it at once. The list is kept by
 * reference, so the caller and the adapter share one list.
 */
package app.ray.signup;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemBenefitsBinding;

import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

    public List<BenefitItem> items;

    public OptionAdapter(List<BenefitItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before its data does;
        // onBindViewHolder is only reached for positions below this count.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        ItemBenefitsBinding itemBinding = ItemBenefitsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OptionViewHolder(itemBinding);
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        public ItemBenefitsBinding binding;

        public OptionViewHolder(@NonNull ItemBenefitsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(BenefitItem item) {
            binding.setItem(item);
            // Applies the new item right away rather than on the next frame, so a recycled row is
            // not measured while still showing the previous item's values.
            binding.executePendingBindings();
        }
    }
}
