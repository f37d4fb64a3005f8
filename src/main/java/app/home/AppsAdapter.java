package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's apps grid: the tiles in the order given, after a header row when the practice's tiles
 * (calendar, patients) are among them. A tap hands the tile's id to the listener. The account is
 * taken for the tiles' callers; the grid itself reads nothing from it.
 */
public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Tile ids (AppsFragment's TILE_*) offered to doctors in India, in display order. */
    public static final Integer[] defaultFeaturesIndia = {1, 2, 6, 4, 5, 7, 9};

    /** Tile ids offered elsewhere, in display order. */
    public static final Integer[] defaultFeaturesNonIndia = {1, 2, 4, 9};

    /** Tile ids that always come last: transactions, earnings. */
    public static final Integer[] pinnedIds = {11, 12};

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_APP = 1;

    public interface AppClickListener {
        void onAppClick(int id, View view);
    }

    private final List<AppItem> apps = new ArrayList<>();
    private final AppClickListener listener;
    private boolean hasHeader;

    public AppsAdapter(List<AppItem> apps, boolean hasHeader, AppClickListener listener,
            AccountUtils accountUtils) {
        this.apps.addAll(apps);
        this.hasHeader = hasHeader;
        this.listener = listener;
    }

    public void updateItems(List<AppItem> apps, boolean hasHeader) {
        this.apps.clear();
        this.apps.addAll(apps);
        this.hasHeader = hasHeader;
        notifyDataSetChanged();
    }

    public AppItem findAppById(int id) {
        for (AppItem app : apps) {
            if (app.getId() == id) {
                return app;
            }
        }
        return null;
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader && position == 0;
    }

    @Override
    public int getItemCount() {
        return apps.size() + (hasHeader ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? TYPE_HEADER : TYPE_APP;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_app_header, parent, false)) {
            };
        }
        return new AppViewHolder(inflater.inflate(R.layout.list_item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppViewHolder) {
            ((AppViewHolder) holder).bind(apps.get(position - (hasHeader ? 1 : 0)));
        }
    }

    private final class AppViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView title;

        AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            title = itemView.findViewById(R.id.app_title);
        }

        void bind(AppItem app) {
            icon.setImageDrawable(app.getIcon());
            title.setText(app.getTitle());
            itemView.setContentDescription(app.getContentDescription());
            itemView.setOnClickListener(v -> listener.onAppClick(app.getId(), v));
        }
    }
}
