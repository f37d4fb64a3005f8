/*
 * Shows a drug chosen earlier followed by related drugs found by searching on its name, and
 * returns the related drug the user taps. onCreate injects dependencies, reads the drug from
 * "bundle_chosen_drug" and starts LoadDrugsTask. The task searches off the main thread with the
 * provider's headers plus an auth header, then fills the adapter with the chosen drug first and
 * the results after it. A tap on a GlobalDrug row returns it under "bundle_chosen_drug" with
 * RESULT_OK, a tap on the chosen drug's row finishes without setting a result, and a tap on the
 * outer layout returns RESULT_CANCELED.
 */
package com.priridex.droid.ray.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.droid.common.provider.entity.BaseEntity;
import com.priridex.mozart.entity.Drug;
import com.priridex.mozart.entity.GlobalDrug;

import com.priridex.droid.R;
import app.consultation.data.sync.DrugSearcher;
import app.session2.HeaderProvider;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

public class DrugChooserActivity extends Activity implements View.OnClickListener {

    public MaterialProgressBar progressBar;
    public Drug chosenDrug;
    public DrugEntryAdapter adapter;
    /**
     * Set by AndroidInjection in onCreate and read by LoadDrugsTask for request headers.
     */
    public HeaderProvider headerProvider;

    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so headerProvider is set before the search task can
        // use it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_chooser);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        TextView header = findViewById(R.id.header);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        header.setText(R.string.select_related_drug);

        adapter = new DrugEntryAdapter();
        recyclerView.setAdapter(adapter);

        // The extra must be present, since its name is read at once as the search query.
        chosenDrug = getIntent().getParcelableExtra("bundle_chosen_drug");
        new LoadDrugsTask().execute(chosenDrug.name);

        View backLayout = findViewById(R.id.layout);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    public class DrugEntryAdapter extends RecyclerView.Adapter<DrugEntryAdapter.DrugEntryHolder> {

        /**
         * Holds the chosen Drug followed by GlobalDrug results. bind and the click handler tell
         * the two apart by type.
         */
        public ArrayList<BaseEntity> entries;

        DrugEntryAdapter() {
            entries = new ArrayList<BaseEntity>();
        }

        @Override
        public void onBindViewHolder(DrugEntryHolder holder, int position) {
            // The position stored at bind time is the index the click handler later reads from
            // entries.
            holder.position = holder.getAdapterPosition();
            BaseEntity entry = entries.get(position);
            holder.bind(entry);

        }

        @Override
        public int getItemCount() {
            return entries != null ? entries.size() : 0;
        }

        public void addEntry(BaseEntity drug) {
            entries.add(drug);
        }

        public void addEntries(ArrayList<GlobalDrug> drugs) {
            entries.addAll(drugs);
        }

        @Override
        public DrugEntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_custom_chooser, parent, false);

            return new DrugEntryHolder(v);
        }

        public class DrugEntryHolder extends RecyclerView.ViewHolder {

            public ImageView checkView;
            public TextViewPlus textView;
            public int position;

            public DrugEntryHolder(View itemView) {
                super(itemView);
                this.checkView = itemView.findViewById(R.id.check);
                this.textView = itemView.findViewById(R.id.text_view);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        DrugEntryHolder.this.checkView.setVisibility(View.VISIBLE);

                        BaseEntity ret = entries.get(position);
                        // Only a related GlobalDrug yields a result. A tap on the chosen drug's
                        // own row just closes.
                        if (ret instanceof GlobalDrug) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("bundle_chosen_drug", (GlobalDrug) ret);
                            setResult(RESULT_OK, returnIntent);
                        }
                        finish();
                    }
                });
            }

            public void bind(BaseEntity baseEntity) {
                if (baseEntity instanceof GlobalDrug) {
                    GlobalDrug drug = (GlobalDrug) (baseEntity);
                    // For example, name "X", manufacturer "M" and drugType "tablet" give "X
                    // M,tablet".
                    String text = drug.name + " " + drug.manufacturer + "," + drug.drugType;
                    textView.setText(text);

                    // Related rows start unchecked, while the chosen drug's row below is always
                    // shown checked.
                    checkView.setVisibility(View.INVISIBLE);
                } else {
                    Drug drug = (Drug) baseEntity;
                    checkView.setVisibility(View.VISIBLE);
                    textView.setText(drug.displayString);
                }
            }
        }
    }

    public class LoadDrugsTask extends AsyncTask<String, Void, ArrayList<GlobalDrug>> {

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public ArrayList<GlobalDrug> doInBackground(String... params) {
            // Skips the network search if the task was cancelled before it started running.
            if (!isCancelled()) {
                DrugChooserActivity activity = DrugChooserActivity.this;
                String query = params[0];
                // The provider's headers are extended with an auth header before they are passed
                // to the searcher.
                ArrayMap<String, String> headers = headerProvider.getHeaders();
                RayUtils.addAuthHeader(activity, headers);
                DrugSearcher drugSearcher = new DrugSearcher(activity, query, 0, 25, headers);
                return drugSearcher.searchDrugs();
            }
            return null;
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onPostExecute(ArrayList<GlobalDrug> results) {
            // A null list shows the error toast and leaves the list empty, so the chosen drug is
            // not shown either.
            if (results == null) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            } else {
                progressBar.setVisibility(View.GONE);
                // The chosen drug is listed first, followed by the related results.
                adapter.addEntry(chosenDrug);
                adapter.addEntries(results);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
