/*
 * Holds either the header row or a country row of the country list. A row holder checks its name
 * view when the tracker highlights it. On a tap it returns the chosen country to the caller
 * through the activity result and finishes the activity. The header holder only shows a fixed
 * title.
 */
package app.selection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.lib.common.selection.StringIds;
import app.core.lib.common.selection.AnimIds;
import app.core.lib.common.selection.ViewIds;
import app.util.KeyboardUtils;
import selection.ActivatableViewHolder;
import selection.SelectionTracker;

import java.util.HashMap;

public class CountryViewHolder extends ActivatableViewHolder implements
        View.OnClickListener {

    public TextView isdCodeView;

    /**
     * Set only by the header constructor; it keeps setHighlighted away from nameView, which is
     * null in header holders.
     */
    public boolean isHeader;

    public CheckedTextView nameView;

    public SelectionTracker listener;

    public long countryId;
    public AppCompatActivity activity;
    public HashMap<Long, String> selectedIds;

    public CountryViewHolder(View v, SelectionTracker listener,
                             AppCompatActivity activity, HashMap<Long, String> selectedIds) {
        super(v, listener);

        this.activity = activity;
        this.listener = listener;
        this.selectedIds = selectedIds;
        // Only row holders listen for taps, so onClick never runs for the header.
        v.setOnClickListener(this);
        nameView = v.findViewById(ViewIds.country_selection_name);
        isdCodeView = v.findViewById(ViewIds.country_selection_isd);
    }

    public CountryViewHolder(View v, SelectionTracker listener) {
        super(v, listener);
        isdCodeView = v.findViewById(ViewIds.apps_header);
        // The header reuses isdCodeView to show its title text.
        isdCodeView.setText(StringIds.choose_country);
        isHeader = true;
    }

    @Override
    public void setHighlighted(final boolean highlighted) {
        super.setHighlighted(highlighted);

        if (!isHeader) {
            // The check change is posted to the view's message queue, so it applies after the
            // current pass rather than immediately.
            nameView.post(new Runnable() {
                public void run() {
                    nameView.setChecked(highlighted);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboardForActivity(activity);

        listener.setSelected(this, true);

        // Single choice: the shared map is emptied so it holds only this country. The key is the
        // id, and the value is the ISD code text, not the name.
        selectedIds.clear();
        selectedIds.put(countryId, isdCodeView.getText().toString());
        Intent intent = activity.getIntent();
        // The whole map goes back under the "selection" extra on the activity's own intent, with
        // RESULT_OK.
        intent.putExtra("selection", selectedIds);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.overridePendingTransition(AnimIds.slide_fix, AnimIds.slide_out_down);
        activity.finish();
    }
}
