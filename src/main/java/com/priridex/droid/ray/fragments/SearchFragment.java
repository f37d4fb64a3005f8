package com.priridex.droid.ray.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;

import app.common.ui.DividerItemDecoration;
import paging.CursorRecyclerAdapter;
import paging.RecyclerItemClickListener;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.droid.core.ray.StringResources;

/**
 * A Fragment with searching functionality. Provides a RecyclerView with basic init on it
 * including an ItemDecoration and an item click listener.
 *
 * Provides a header search bar with a clear button whose hint and visibility can be
 * customized by subclasses.
 *
 * Item clicks on the RecyclerView are passed on to the onItemSelected(View, int)
 * callback method in the subclass.
 *
 * It also has a Button as an emptyView for any conditions when there is nothing to fill the RecyclerView.
 *
 * Every change of the search text is sent to the subclass to provide the result, subclasses must
 * override the onSearchTextChanged(Editable) method.
 *
 * There is no recycler adapter set for this class, and it should be set by the subclass
 * through setRecyclerAdapter(CursorRecyclerAdapter).
 */
public abstract class SearchFragment extends Fragment {
    /**
     * Hosts a search bar above a RecyclerView with an empty-state button. The views are bound in
     * setupViews on every onCreateView.
     */
    public View rootView;
    public ButtonPlus emptyView;
    public RecyclerViewPlus recyclerView;
    public LinearLayoutManager layoutManager;
    public EditText searchEditText;
    public ViewGroup searchLayout;
    public CharSequence emptyMessage;

    /**
     * Static accessor used by the clear button.
     */
    public static EditText editTextOf(SearchFragment fragment) {
        return fragment.searchEditText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds2.fragment_selection_list, container, false);
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watcher from the EditText bound by the latest setupViews call.
        searchEditText.removeTextChangedListener(searchWatcher);
    }

    public final View getEmptyView() {
        return emptyView;
    }

    /**
     * Must run after rootView is inflated. The layout must contain every id looked up here, since
     * the casts are used without null checks.
     */
    public final void setupViews() {
        emptyView = rootView.findViewById(ResourceIds.internalEmpty);

        recyclerView = rootView.findViewById(ResourceIds.recycler_view);
        RecyclerViewPlus list = recyclerView;

        FragmentActivity activity = getActivity();
        list.addItemDecoration(new DividerItemDecoration(activity));
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);

        // Taps are forwarded with their adapter position to the subclass.
        list.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onItemSelected(view, position);
            }
        }));

        searchEditText = rootView.findViewById(ResourceIds.edit_text_search);
        searchEditText.addTextChangedListener(searchWatcher);

        searchLayout = rootView.findViewById(ResourceIds.layout_search);

        rootView.findViewById(ResourceIds.image_view_clear_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires afterTextChanged, so subclasses receive onSearchTextChanged with
                // an empty text.
                editTextOf(SearchFragment.this).setText("");
            }
        });
    }

    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // Left Empty
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Left Empty
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs for every change, including programmatic setText calls.
            onSearchTextChanged(editable);
        }
    };

    /**
     * This method will be invoked when item is selected on RecyclerView, subclass must
     * override this method.
     *
     * @param view View object of the selected item
     * @param position int value from the click event.
     */
    public abstract void onItemSelected(View view, int position);

    /**
     * This method will be triggered when a search is performed on search bar.
     * @param subSequence the current text of the search bar
     */
    public abstract void onSearchTextChanged(Editable subSequence);

    /**
     * Provides an interface to set recycler adapter to this fragment's RecyclerView.
     * Subclass has to pass the CursorRecyclerAdapter.
     *
     * @param adapter The RecyclerView.Adapter to be set, can be null.
     */
    public void setRecyclerAdapter(CursorRecyclerAdapter adapter) {
        // Before onCreateView there is no RecyclerView, so an adapter passed that early is
        // dropped.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * SearchFragment Subclass is provided to set text in the emptyView on any
     * invalid search or unavailable data.
     *
     * If subclass do not call this method the emptyView will not be displayed.
     * When the list of items is empty the emptyView will be displayed.
     *
     * @param text The text to display in the empty text view.
     *
     * @throws IllegalStateException when there is no empty view in the content view.
     */
    public void setEmptyMessage(CharSequence text) {
        Button textView = emptyView;
        if (textView == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }

        // text must not be null, because toString is called on it below.
        textView.setText(text);

        // Hide the empty view for the no-contacts message so that it doesn't take any space.
        if (getString(StringResources.no_contacts).equalsIgnoreCase(text.toString())) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }


        // Register the empty view only once, and not for the no-contacts message.
        if (emptyMessage == null && !getString(StringResources.no_contacts).equals(text.toString())) {
            recyclerView.setEmptyView(emptyView);
        }
        emptyMessage = text;
    }

    /**
     * Set the hint in the search bar
     * @param hint the hint text
     */
    public void setSearchHint(String hint) {
        searchEditText.setHint(hint);
    }

    /**
     * Show or hide the search bar.
     *
     * @param visible true to show the search bar
     */
    public void setSearchVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space.
        searchLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
