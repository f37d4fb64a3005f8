/*
 * Shows a doctor's paid earnings: a pending-settlement summary, a paged list of settled payments,
 * and an optional disclaimer. onViewCreated binds the views and starts the first-page load through
 * LoaderManager with loader id 5012. EarningsLoader receives arguments from buildLoaderArgs, and
 * each result comes back through onLoadFinished into showEarnings. The flags firstPage and
 * loadingMore are shared across these calls. Together they decide whether a request asks for the
 * first page or for the next offset, whether the adapter receives the list as a first page, and
 * whether scrolling may start another request. A null result switches the screen to the error
 * layout, whose retry button resets to the first page.
 */
package com.priridex.droid.consult;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.consult.earnings.SettlementDetailsActivity;
import com.priridex.droid.consult.provider.entity.DoctorInit;
import com.priridex.droid.consult.provider.entity.paid.Earnings;

import dagger.android.support.AndroidSupportInjection;

import g.n.a.h.s.extensions.FragmentExtensionsKt;
import paging.ScrollDownLoadListener;
import app.util.AndroidUtils;
import app.util.DateHelper;
import app.util.NetworkUtils;
import app.chat.LayoutIds;
import app.core.lib.consult.PluralIds;
import app.chat.StringIds2;
import app.chat.ViewIds;
import app.consult.adapter2.SettlementAdapter;
import app.consult.api.ConsultPreferences;
import app.consult.async.ConsultApi;
import app.consult.async.EarningsLoader;

import java.util.ArrayList;

public class PaidEarningsFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<Earnings>,
        SettlementAdapter.OnSettlementClickListener,
        View.OnClickListener {
    public View settlementDataView;
    public SettlementAdapter adapter; // Settlement List adapter
    public RecyclerView settledList;
    public View emptyView;
    public View errorLayout; // no content view of paid fragment
    public TextView errorMessage; // no content text of paid fragment
    public Button retryButton; // retry button
    public View progressView;
    public View moreProgressView;
    public TextView settlementDateText;
    public TextView settlementIdText;
    public TextView settlementAmountText;
    public TextView settlementNumberText;
    public View settlementView;
    public View pendingSettlementView;
    public ConsultPreferences doctorInitStore;
    public TextView disclaimerText;

    /**
     * True while a next-page request is in flight; buildLoaderArgs adds an offset only in that
     * case, and loadMore refuses to start a second request while it is set.
     */
    public boolean loadingMore;
    /**
     * Passed to the adapter with each settled list. loadMore stays blocked until the first page
     * has been shown.
     */
    public boolean firstPage = true;

    public ImageView smileyView;

    public static PaidEarningsFragment newInstance() {
        return newInstanceWithArgs(null);
    }

    public static PaidEarningsFragment newInstanceWithArgs(Bundle args) {
        final PaidEarningsFragment fragment = new PaidEarningsFragment();
        // With null args the fragment gets no arguments Bundle at all.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(
                LayoutIds.fragment_earnings,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Loading starts only after bindViews, because loadData and showError touch the views that
        // bindViews assigns.
        startLoading();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before the superclass attach, so injected members are filled in before
        // the fragment's attachment proceeds.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public Loader<Earnings> onCreateLoader(int id, Bundle args) {
        // The arguments are read at creation time, so the value of loadingMore when the loader is
        // restarted decides whether an offset is sent.
        return new EarningsLoader(getActivity(), buildLoaderArgs());
    }

    @Override
    public void onLoadFinished(final Loader<Earnings> loader, Earnings data) {
        // A null result goes to the error branch of showEarnings.
        showEarnings(data);
    }

    @Override
    public void onLoaderReset(Loader<Earnings> loader) {
        // do nothing
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected(getActivity());
    }

    /**
     * Display the error layout and display the message in the params
     *
     * @param shouldDisplayRetry : If true then retry button will be visible, else not
     * @param messageId          : Resource id of the message to display.
     */
    public final void showError(boolean shouldDisplayRetry, int messageId) {
        errorLayout.setVisibility(View.VISIBLE);
        if (shouldDisplayRetry) {
            retryButton.setVisibility(View.VISIBLE);
            smileyView.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.GONE);
            smileyView.setVisibility(View.GONE);
        }
        if (errorMessage != null) {
            // The message is set only when the error layout contains that TextView; the layout is
            // still shown either way.
            errorMessage.setText(messageId);
        }
    }

    @Override
    public void onSettlementClick(Earnings.Settled settle) {
        // An unparseable settledOn falls back to 0L, the epoch, before it is formatted as day,
        // abbreviated month and year.
        final String settlementDate = DateHelper.formatDate(
                DateHelper.parseDateOrDefault(settle.settledOn, 0L),
                "dd-MMM-yyyy");
        // false marks a settled entry and passes its id and date; the pending row uses true, -1
        // and null instead.
        SettlementDetailsActivity.start(
                getContext(),
                false,
                settle.settlementId,
                settlementDate);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.button_retry) {
            if (!isNetworkAvailable()) {
                showError(true, StringIds2.no_internet);
            } else {
                // Resetting firstPage here is what lets loadData restart the loader; without it,
                // loadData does nothing while online.
                progressView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                firstPage = true;
                loadData();
            }
        } else if (id == ViewIds.pending_settlement_text_view) {
            SettlementDetailsActivity.start(getContext(), true, -1, null);
        }
    }

    public final void showEarnings(Earnings earnings) {
        progressView.setVisibility(View.GONE);
        moreProgressView.setVisibility(View.GONE);

        // Becomes true when the pending row or the settled list is shown; the disclaimer can
        // appear only then.
        boolean tdsVisibility = false;
        String disclaimerMessage = null;
        if (earnings != null) {
            emptyView.setVisibility(View.GONE);
            settlementDataView.setVisibility(View.VISIBLE);
            // The pending row is hidden only when the count is 0 and the amount is exactly 0.0f;
            // either value alone being non-zero shows it.
            if (earnings.getPendingConsultationCount() == 0 && 0.0f == earnings.pendingSettlement) {
                pendingSettlementView.setVisibility(View.GONE);
            } else {
                tdsVisibility = true;
                pendingSettlementView.setVisibility(View.VISIBLE);

                settlementDateText.setText(getString(StringIds2.pending_settlement));
                settlementAmountText.setText(
                        getString(StringIds2.rs_with_number,
                        (int) earnings.pendingSettlement));
                settlementIdText.setVisibility(View.GONE);

                // The count is passed twice: once to pick the plural form and once as the format
                // argument.
                settlementNumberText.setText(
                        getResources().getQuantityString(
                                PluralIds.consult_chat_count,
                                earnings.getPendingConsultationCount(),
                                earnings.getPendingConsultationCount()));
            }

            final ArrayList<Earnings.Settled> settleList = earnings.getSettled();
            if (settleList != null) {
                tdsVisibility = true;
                adapter.updateSettlements(settleList, firstPage);

                // DEFAULT_PAGE_SIZE is a String, hence the parse. If the page size were 20 and 7
                // items came back, the short-page branch runs and loadingMore stays as it was, so
                // a short page reached through loadMore leaves loadMore blocked. A full page
                // clears loadingMore and hides the footer spinner.
                if (settleList.size() < Integer.valueOf(ConsultApi.DEFAULT_PAGE_SIZE)) {
                    progressView.setVisibility(View.GONE);
                } else if (loadingMore) {
                    loadingMore = false;
                    moreProgressView.setVisibility(View.GONE);
                }

                if (firstPage) {
                    // After the first settled list arrives, later pages go to the adapter with
                    // false, and loadMore may start requests.
                    firstPage = false;
                }
            } else {
                // In case when we have no settled payment record but
                // there are pending payments as well.
                if (earnings.getPendingConsultationCount() == 0 && 0.0f == earnings.pendingSettlement) {
                    // With nothing pending and nothing settled, the whole data view gives way to
                    // the empty-state layout.
                    settlementDataView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    // Pending amounts exist but nothing is settled yet, so only the settled header
                    // and list are hidden and the pending row stays.
                    settledList.setVisibility(View.GONE);
                    settlementView.setVisibility(View.GONE);
                }
            }

            // The stored doctor-init JSON is parsed on every call; a null stored string makes Gson
            // return null, which leaves the disclaimer hidden.
            final String data = doctorInitStore.getDoctorInitData();
            final Gson gson = new Gson();
            final DoctorInit doctorInit =
                    gson.fromJson(
                            data,
                            DoctorInit.class);

            if (doctorInit != null) {
                disclaimerMessage = doctorInit.earningsDisclaimer;
            }

            if (tdsVisibility && !AndroidUtils.isEmptyString(disclaimerMessage)) {
                disclaimerText.setText(disclaimerMessage);
                disclaimerText.setVisibility(View.VISIBLE);
            } else {
                disclaimerText.setVisibility(View.GONE);
            }
        } else {
            // A null result means the load failed: both content views are hidden and loadingMore
            // is cleared so that scrolling can try again.
            settlementDataView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            loadingMore = false;
            // The adapter gets a null first-page update only when it holds no items, so rows
            // loaded earlier are not replaced.
            if (adapter.getItemCount() == 0) {
                adapter.updateSettlements(null, true);
            }

            showError(
                    true,
                    StringIds2.error_earnings);
        }
    }

    public final ScrollDownLoadListener createScrollListener(LinearLayoutManager llm) {
        // The page size serves as the scroll threshold. totalCount is ignored, and loadMore
        // performs all the guarding.
        return new ScrollDownLoadListener(llm, Integer.parseInt(ConsultApi.DEFAULT_PAGE_SIZE)) {
            @Override
            public void onLoadMore(int totalCount) {
                loadMore();
            }
        };
    }

    public final androidx.collection.ArrayMap<String, String> buildLoaderArgs() {
        final androidx.collection.ArrayMap<String, String> args = new androidx.collection.ArrayMap<>();
        if (loadingMore) {
            // The offset equals the number of rows already in the adapter; with 20 rows shown, the
            // next request asks for offset "20".
            args.put("offset", String.valueOf(adapter.getItemCount()));
        }
        args.put("limit", ConsultApi.DEFAULT_PAGE_SIZE);
        return args;
    }

    public final void loadMore() {
        // While offline only a snackbar appears and no flag changes, so a later scroll can try
        // again.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            FragmentExtensionsKt.getFragmentHelper(this).showSnackbar(getString(StringIds2.no_internet),
                    null, null, false);
        } else if (!loadingMore && !firstPage) {
            loadingMore = true;
            moreProgressView.setVisibility(View.VISIBLE);
            // The loader is destroyed before restarting so that onCreateLoader runs again and
            // picks up the new offset; the id 5012 is shared with loadData.
            getLoaderManager().destroyLoader(5012);
            getLoaderManager().restartLoader(5012,
                    null,
                    this);
        }
    }

    /**
     * Bind all the views to the parent view to its corresponding variable
     *
     * @param view : The parent view for which views are to be bind to
     */
    public final void bindViews(View view) {
        //Bind all view referenced to the respective variables.
        errorLayout = (view).findViewById(ViewIds.layout_error_retry);
        errorMessage = view.findViewById(ViewIds.error_message);
        retryButton = view.findViewById(ViewIds.button_retry);
        retryButton.setOnClickListener(this);

        smileyView = view.findViewById(ViewIds.image_smiley);

        emptyView = view.findViewById(ViewIds.layout_paid_empty_rl);
        settlementDataView = view.findViewById(ViewIds.settlement_data_view);
        settledList = view.findViewById(ViewIds.recycler_view_settled);
        settlementView = view.findViewById(ViewIds.settled_title_text_view);
        final TextView emptyTitle = view.findViewById(ViewIds.consult_paid_empty_title_tv);
        final TextView emptyMessage = view.findViewById(ViewIds.consult_paid_empty_message_tv);
        emptyTitle.setText(StringIds2.consult_earning_empty_title);
        emptyMessage.setText(StringIds2.consult_earning_empty_description);

        final LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getContext());
        // The adapter starts with no data, and the first showEarnings fills it.
        adapter = new SettlementAdapter(getContext(), null, this);

        // The list setup is skipped when the layout has no settled RecyclerView, and then no
        // scroll paging is attached.
        if (settledList != null) {
            settledList.setLayoutManager(mLayoutManager);
            settledList.addOnScrollListener(createScrollListener(mLayoutManager));
            settledList.setAdapter(adapter);
            settledList.setHasFixedSize(true);
            settledList.setNestedScrollingEnabled(false);
        }

        progressView = view.findViewById(ViewIds.consult_rl_content_progress);
        moreProgressView = view.findViewById(ViewIds.consult_rl_content_progress_more);

        pendingSettlementView = view.findViewById(ViewIds.pending_settlement_text_view);
        // Tapping the pending row opens the pending-settlement details through onClick.
        pendingSettlementView.setOnClickListener(this);
        settlementDateText = pendingSettlementView.findViewById(ViewIds.settlement_date_tv);
        settlementAmountText = pendingSettlementView.findViewById(ViewIds.settlement_amount_tv);
        settlementNumberText = pendingSettlementView.findViewById(ViewIds.settlement_number_tv);
        settlementIdText = pendingSettlementView.findViewById(ViewIds.settlement_id_tv);

        // The pending row gets its fixed title and a hidden id field up front; showEarnings sets
        // the same values again when it fills the row.
        settlementDateText.setText(getString(StringIds2.pending_settlement));
        settlementIdText.setVisibility(View.GONE);

        disclaimerText = view.findViewById(ViewIds.tds_message_tv);
    }

    /**
     * If network is available then load the data, else show the network error view.
     */
    public final void loadData() {
        if (!isNetworkAvailable()) {
            // During a load-more, being offline shows nothing here, so the rows already on screen
            // stay visible.
            if (!loadingMore) {
                progressView.setVisibility(View.GONE);
                showError(true, StringIds2.no_internet);
                smileyView.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
            }
        } else {
            // While online, only a first-page load restarts the loader; once firstPage is false
            // this call does nothing, and later pages come only through loadMore.
            if (firstPage) {
                // Load first page data
                getLoaderManager().destroyLoader(5012);
                getLoaderManager().restartLoader(5012,
                        null,
                        this);
            }
        }
    }

    public final void startLoading() {
        // Delegates to loadData; the first call from onViewCreated runs with firstPage still true,
        // so it starts the first-page request.
        loadData();
    }
}
