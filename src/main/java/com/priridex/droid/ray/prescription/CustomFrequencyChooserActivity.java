/*
 * Shows a full-screen list of dosage frequencies from the custom_dosage_frequency string array and
 * returns the one the user taps. A tap on a row returns its trimmed text under
 * "bundle_display_frequency" with RESULT_OK, and a tap on the outer layout returns
 * RESULT_CANCELED. Both paths close through finish, which slides the screen down. The adapter and
 * holder are inner classes so that a row's click handler can call setResult and finish on the
 * activity.
 */
package com.priridex.droid.ray.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.TextViewPlus;

import com.priridex.droid.R;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomFrequencyChooserActivity extends Activity implements View.OnClickListener {

    public void finish() {
        super.finish();
        // No enter animation is used, and this screen slides down on exit.
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    @Override
    public void onClick(View v) {
        // The outer layout is the area around the list, so tapping outside the choices cancels.
        if (v.getId() == R.id.layout) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_chooser);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        TextViewPlus header = findViewById(R.id.header);
        header.setText(R.string.select_dosage_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Arrays.asList returns a fixed-size list, so it is copied into the ArrayList the adapter
        // takes.
        ArrayList<String> frequencies = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.custom_dosage_frequency)));
        DosageAdapter adapter = new DosageAdapter(frequencies);
        recyclerView.setAdapter(adapter);

        View backLayout = findViewById(R.id.layout);
        backLayout.setOnClickListener(this);
    }

    public class DosageAdapter extends RecyclerView.Adapter<DosageHolder> {

        public ArrayList<String> items;

        public DosageAdapter(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(DosageHolder holder, int position) {
            String item = items.get(position);
            holder.bindText(item);

        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return items != null ? items.size() : 0;
        }

        @Override
        public DosageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_custom_chooser, parent, false);

            return new DosageHolder(v);
        }
    }

    public class DosageHolder extends RecyclerView.ViewHolder {

        public ImageView checkView;
        public TextViewPlus textView;

        public DosageHolder(View itemView) {
            super(itemView);
            this.checkView = itemView.findViewById(R.id.check);
            this.textView = itemView.findViewById(R.id.text_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The check only flips for the moment before finish. The returned value does
                    // not depend on it.
                    if (getCheckView().getVisibility() == View.VISIBLE)
                        getCheckView().setVisibility(View.INVISIBLE);
                    else
                        getCheckView().setVisibility(View.VISIBLE);

                    Intent returnIntent = new Intent();
                    // The text read back is the string bound by bindText, with surrounding spaces
                    // trimmed.
                    returnIntent.putExtra("bundle_display_frequency", getTextView().getText().toString().trim());
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            });
        }

        private ImageView getCheckView() {
            return checkView;
        }

        private TextViewPlus getTextView() {
            return textView;
        }

        public void bindText(String text) {
            textView.setText(text);
        }
    }
}
