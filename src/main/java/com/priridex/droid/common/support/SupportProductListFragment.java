/*
 * Lists four fixed product names read from string resources and passes the tapped one to the host
 * activity, which decides what to show next. The host is stored in onAttach and used on each tap.
 * The adapter reports taps back through onItemClick, so this fragment both owns the list and
 * listens to it.
 */
package com.priridex.droid.common.support;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;

import java.util.Arrays;

import app.support.adapters.StringListAdapter;

/**
 * First step of a support ticket: the products to report about. A tap opens the issue form for
 * the product through the host's navigateTo.
 */
public class SupportProductListFragment extends Fragment implements StringListAdapter.OnItemClickListener {

    /** Implemented by the host activity. */
    public interface Callbacks {
        void navigateTo(String fragment, String productName);
    }

    public Callbacks callbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callbacks; any other activity makes this cast throw
        // ClassCastException as soon as the fragment attaches.
        callbacks = (Callbacks) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.fragment_support_product_list, container, false);
        RecyclerView productList = view.findViewById(R.id.recycler_view_support_products);
        productList.setLayoutManager(new LinearLayoutManager(getActivity()));
        productList.setAdapter(new StringListAdapter(getActivity(), Arrays.asList(
                getString(R.string.product_ray),
                getString(R.string.product_reach),
                getString(R.string.product_profiles),
                getString(R.string.product_other)), this));
        return view;
    }

    @Override
    public void onItemClick(String productName) {
        // The product is passed as its localized display text, not as an id, so the receiver gets
        // whatever the string resource holds.
        callbacks.navigateTo("post_issue_fragment", productName);
    }
}
