/*
 * Shows a settlement's consultations through a single loader. start puts the mode, id and date in
 * the intent, and onCreate reads them into fields, picks the title and calls initLoader.
 * onCreateLoader turns the mode into request params. onLoadFinished shows an error or empty text,
 * or passes the rows from withDayHeaders to SettlementAdapter. pending and settlementId must be
 * set before initLoader, because onCreateLoader reads them.
 */
package com.priridex.droid.consult.earnings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.ui.ToolbarHelper;
import com.priridex.droid.consult.provider.entity.paid.SettlementDetail;
import com.priridex.droid.consult.provider.entity.paid.TransactionItem;

import java.util.ArrayList;

import app.consult.settlement.SettlementAdapter;
import app.consult.settlement.SettlementDetailLoader;
import app.util.AndroidUtils;

/**
 * The paid consultations of one settlement, or of the pending one: a date header row (type 1)
 * before the consultations of each day.
 */
public class SettlementDetailsActivity extends BaseAppCompatActivity
        implements LoaderManager.LoaderCallbacks<SettlementDetail>,
        SettlementAdapter.OnSettlementClickListener {

    /**
     * initLoader reuses a live loader with this id, so a rotation redelivers the last result
     * instead of asking again.
     */
    private static final int LOADER_ID = 5013;

    private boolean pending;
    private int settlementId;
    private SettlementAdapter adapter;
    private View progressView;
    private TextView emptyView;

    /** settlementId -1 and a null date stand for the pending settlement. */
    public static void start(Context context, boolean pending, int settlementId, String settlementDate) {
        Intent intent = new Intent(context, SettlementDetailsActivity.class);
        intent.putExtra("is_pending", pending);
        intent.putExtra("settlement_id", settlementId);
        intent.putExtra("settlement_date", settlementDate);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_details);
        // Missing extras fall back to not pending and id -1.
        pending = getIntent().getBooleanExtra("is_pending", false);
        settlementId = getIntent().getIntExtra("settlement_id", -1);
        String date = getIntent().getStringExtra("settlement_date");
        // The pending title is used when pending is set or no date was passed; otherwise the date
        // fills in the settlement title.
        ToolbarHelper.from(this).setToolbarTitleWithBack(pending || date == null
                ? getString(R.string.consult_pending_settlement_title)
                : getString(R.string.consult_settlement_title, date), true);
        progressView = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.empty_message);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettlementAdapter(this, new ArrayList<TransactionItem>(), pending, this);
        list.setAdapter(adapter);
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
    }

    @NonNull
    @Override
    public Loader<SettlementDetail> onCreateLoader(int id, Bundle args) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Exactly one selector is sent: pending as the string "true", or the id as text, so
        // settlement 42 sends settlement_id "42".
        if (pending) {
            params.put("pending", String.valueOf(true));
        } else {
            params.put("settlement_id", String.valueOf(settlementId));
        }
        return new SettlementDetailLoader(this, params);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<SettlementDetail> loader, SettlementDetail data) {
        progressView.setVisibility(View.GONE);
        // A null result is treated as a failed load and shows the generic error text.
        if (data == null) {
            emptyView.setText(R.string.something_went_wrong);
            emptyView.setVisibility(View.VISIBLE);
        } else if (AndroidUtils.isEmptyList(data.transactions)) {
            emptyView.setText(R.string.consult_settlement_empty);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            adapter.updateItems(withDayHeaders(data.transactions), true);
        }
    }

    /** A header row (type 1) goes before the first consultation of each settlement date. */
    static ArrayList<TransactionItem> withDayHeaders(ArrayList<TransactionItem> transactions) {
        ArrayList<TransactionItem> rows = new ArrayList<>();
        // day starts as null and itemDay is never null, so the first item always gets a header; an
        // empty input gives an empty list.
        String day = null;
        for (TransactionItem item : transactions) {
            // A null date counts as an empty day, so adjacent items without a date share one
            // header, and that header keeps the null date.
            String itemDay = item.settlementDate == null ? "" : item.settlementDate;
            // Only adjacent items are grouped. Dates A, A, B give header A, two items, header B,
            // one item. Dates A, B, A give three headers, so the input must already be in date
            // order to get one header per day.
            if (!itemDay.equals(day)) {
                TransactionItem header = new TransactionItem();
                header.type = 1;
                header.settlementDate = item.settlementDate;
                rows.add(header);
                day = itemDay;
            }
            rows.add(item);
        }
        return rows;
    }

    /**
     * Nothing to release: the adapter keeps the rows it was last given.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<SettlementDetail> loader) {
    }

    @Override
    public void onSettlementClick(TransactionItem settlement) {
    }
}
