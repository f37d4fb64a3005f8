package com.priridex.droid.common.selection.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.RecyclerPlusView;

import java.io.Serializable;
import java.util.HashMap;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.selection.network.MasterDataService;
import app.session2.HeaderProvider;
import app.util.KeyboardUtils;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

/**
 * Base of the list pickers (city, college, country, ...): a searchable list of master data with a
 * Done button. The caller's current choice comes in, and the new one goes back, as the
 * HashMap&lt;Long, String&gt; extra "selection". Subclasses fetch the list through apiClient, build
 * their adapter after super.onCreate (the tracker from initSelectionMode is ready by then) and
 * fill it in onResponse.
 */
public abstract class BaseSelectionActivity<T> extends AppCompatActivity implements ResponseListener<T> {

    /** Set by BaseSelectionActivityInjector. */
    public HeaderProvider headerProvider;
    public MasterDataService apiClient;

    public RecyclerPlusView recyclerView;
    public EditText searchView;
    /** Shown by the list while the adapter has no rows; subclasses set its text. */
    public TextView emptyText;
    public TextView infoView;
    public View progressView;

    public String title;
    /** True once a response has succeeded; search and Done wait for it. */
    public boolean isLoaded;
    /** The ids and names chosen so far, read from the launch extra "selection". */
    public HashMap<Long, String> selectedIds;

    public abstract HashMap<Long, String> getSelectedItems();

    public abstract void onSearchQueryChanged(String query);

    /** Logs the confirmed choice. */
    public abstract void logSelection();

    public abstract void loadItems();

    /** Creates the selection tracker the adapter is built with. */
    public abstract void initSelectionMode();

    /** Sets the text shown when the list is empty for the given query. */
    public abstract void showEmptyState(String searchQuery);

    public abstract void setSearchHint();

    public abstract void initTitle();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_selection);

        Serializable selection = getIntent().getSerializableExtra("selection");
        selectedIds = selection instanceof HashMap
                ? (HashMap<Long, String>) selection : new HashMap<Long, String>();
        apiClient = new MasterDataService(this);

        recyclerView = findViewById(R.id.selection_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyText = findViewById(R.id.selection_empty);
        recyclerView.setEmptyView(emptyText);
        searchView = findViewById(R.id.selection_search);
        infoView = findViewById(R.id.selection_info);
        progressView = findViewById(R.id.selection_progress);

        initSelectionMode();
        initTitle();
        setActionBarTitle();
        Button doneButton = findViewById(R.id.toolbar_button);
        doneButton.setText(R.string.done);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        setSearchHint();
        showEmptyState(null);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onSearchQueryChanged(s.toString());
            }
        });
        showList(false);
    }

    public void setActionBarTitle() {
        ActivityExtensionsKt.getToolbarHelper(this).setToolbarTitle(title);
    }

    /** Done with nothing chosen. */
    public void onNoSelection() {
        ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.select, title));
    }

    /** Lets a subclass add its own extras to the result. */
    public void putResultExtras(Intent data) {
    }

    public String getSearchText() {
        return searchView.getText().toString();
    }

    public void onDoneClicked() {
        KeyboardUtils.hideKeyboardForActivity(this);
        if (!isLoaded) {
            ActivityExtensionsKt.getActivityHelper(this)
                    .showMessage(getString(R.string.wait_till_loading_completes));
            return;
        }
        HashMap<Long, String> selection = getSelectedItems();
        if (selection == null || selection.isEmpty()) {
            onNoSelection();
            return;
        }
        logSelection();
        Intent data = getIntent();
        data.putExtra("selection", selection);
        putResultExtras(data);
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(R.anim.slide_fix, R.anim.slide_out_down);
    }

    /** A load succeeded: search and Done are allowed from now on. */
    @Override
    public void onResponse(ApiResponse<T> response) {
        if (response.success) {
            isLoaded = true;
        } else {
            ActivityExtensionsKt.getActivityHelper(this)
                    .showError(getString(R.string.something_went_wrong));
        }
    }

    public void setLoading(boolean loading) {
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            emptyText.setVisibility(View.GONE);
        }
    }

    public void showList(boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** No rows match the query: the list shows its empty text for it. */
    public void showNoResults(String query) {
        showEmptyState(query);
    }

    public void showError(String message) {
        setLoading(false);
        ActivityExtensionsKt.getActivityHelper(this).showError(message);
    }
}
