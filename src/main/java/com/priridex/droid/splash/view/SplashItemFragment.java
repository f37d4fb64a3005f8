/*
 * Builds one intro page from an int position kept in the fragment's arguments. newInstance stores
 * the position, and onCreateView reads it back to choose the title and body strings. Because the
 * position lives in the arguments bundle, it survives the system recreating the fragment.
 */
package com.priridex.droid.splash.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.priridex.droid.R;

/**
 * One page of the splash screen's intro pager: page 0 shows the doctor's presence, page 1 the
 * practice.
 */
public class SplashItemFragment extends Fragment {

    private static final String ARG_POSITION = "position";

    public static SplashItemFragment newInstance(int position) {
        SplashItemFragment fragment = new SplashItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_splash_item, container, false);
        // Only position 0 gets the presence strings; every other value, 1 or higher, gets the
        // practice strings. requireArguments throws if the fragment was built without arguments,
        // as happens when newInstance is bypassed.
        boolean presence = requireArguments().getInt(ARG_POSITION) == 0;
        ((TextView) view.findViewById(R.id.splash_item_title)).setText(
                presence ? R.string.splash_page_presence_title : R.string.splash_page_practice_title);
        ((TextView) view.findViewById(R.id.splash_item_text)).setText(
                presence ? R.string.splash_page_presence_text : R.string.splash_page_practice_text);
        return view;
    }
}
