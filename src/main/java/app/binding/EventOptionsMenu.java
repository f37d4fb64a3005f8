/*
 * Shows a bottom sheet with edit and delete entries for one event and sends the choice to an
 * EventOptionsListener. showMenu fills a RecyclerView from buildMenuItems. A tap dismisses the
 * sheet and dispatches on the item's title: edit calls onEditRequested at once, while delete first
 * opens a confirmation dialog and calls onDeleteRequested only from its positive button. The event
 * id and category passed to the constructor are returned to the listener unchanged.
 */
package app.binding;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.priridex.droid.ray.data.entity.EventType;

import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.ui.dialog.AlertDialogHelper;
import app.ui.pager.MenuAdapter;
import app.ui.pager.MenuItem2;

import java.util.ArrayList;
import java.util.List;

public class EventOptionsMenu {

    public Context context;
    public EventOptionsListener listener;
    public long eventId;
    public EventType.EventCategory eventCategory;

    /**
     * This constructor leaves eventId at -1, so the listener receives -1 unless the public eventId
     * field is set before an item is chosen.
     */
    public EventOptionsMenu(Context context, EventOptionsListener listener,
                            EventType.EventCategory category) {
        this(context, listener, category, -1, -1);
    }

    public EventOptionsMenu(Context context, EventOptionsListener listener,
                            EventType.EventCategory category, long eventId, int mode) {
        this.context = context;
        this.listener = listener;
        this.eventId = eventId;
        this.eventCategory = category;
    }

    public interface EventOptionsListener {
        void onEditRequested(long id, EventType.EventCategory category);

        void onDeleteRequested(long id);
    }

    public void showOptions() {
        showMenu(context.getString(StringResources.options));
    }

    public void showMenu(String title) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View contentView =
                LayoutInflater.from(context).inflate(LayoutIds2.layout_bottom_sheet_title, null);
        RecyclerView menuList = contentView.findViewById(ResourceIds.menu_recyclerView);
        TextView titleText = contentView.findViewById(ResourceIds.title_tv);
        titleText.setText(title);
        menuList.setLayoutManager(new LinearLayoutManager(context));
        // The lambda captures this dialog, so the chosen item dismisses the same sheet it was
        // shown in.
        menuList.setAdapter(new MenuAdapter(buildMenuItems(),
                item -> onMenuItemSelected(dialog, item), 0));
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * These titles must match the strings handleMenuAction compares against, because the action is
     * chosen by title text.
     */
    public final List<MenuItem2> buildMenuItems() {
        List<MenuItem2> items = new ArrayList<>();
        items.add(new MenuItem2(AppDrawables.vc_edit, context.getResources()
                .getString(StringResources.edit_event)));
        items.add(new MenuItem2(AppDrawables.vc_cancel, context.getResources()
                .getString(StringResources.delete_event)));
        return items;
    }

    private void onMenuItemSelected(BottomSheetDialog dialog, MenuItem2 item) {
        handleMenuAction(item.getTitle());
        dialog.dismiss();
    }

    /**
     * Both sides read the same localized resources, so matching works in any language. A title
     * that matches neither string does nothing.
     */
    public final void handleMenuAction(String action) {
        if (action.equals(context.getString(StringResources.edit_event))) {
            listener.onEditRequested(eventId, eventCategory);
        } else if (action.equals(context.getString(StringResources.delete_event))) {
            confirmDelete();
        }
    }

    public final void confirmDelete() {
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(context);
        builder.setTitleResource(StringResources.delete_event_confirmation_message);
        // Only this button reaches onDeleteRequested; cancel just closes the dialog.
        builder.setPositiveButtonResource(StringResources.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                listener.onDeleteRequested(eventId);
            }
        });
        builder.setNegativeButtonResource(StringResources.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

}
