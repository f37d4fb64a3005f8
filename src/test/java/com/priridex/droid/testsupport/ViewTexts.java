package com.priridex.droid.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** What a view shows: the text of each TextView in it, depth first, each followed by a new line. */
public final class ViewTexts {

    private ViewTexts() {
    }

    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** What the list's row at the position shows, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    public static String rowTexts(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        shadowOf(Looper.getMainLooper()).idle();
        ViewDataBinding binding = DataBindingUtil.getBinding(row.itemView);
        if (binding != null) {
            binding.executePendingBindings();
        }
        return texts(row.itemView);
    }
}
