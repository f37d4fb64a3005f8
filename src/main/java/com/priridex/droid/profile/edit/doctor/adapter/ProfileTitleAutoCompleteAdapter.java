/*
 * Suggests a fixed list of four titles to an autocomplete field. The list is shared by every
 * instance and is passed straight to ArrayAdapter. getView inflates the given resource, or reuses
 * the recycled view, and writes the title's name into it. ArrayAdapter uses the toString of each
 * item, which is the name, when it builds text for the item.
 */
package com.priridex.droid.profile.edit.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

/**
 * The titles offered before the doctor's name, each with the gender it implies (0 male, 1 female,
 * -1 none), as the doctor form's title field suggests them.
 */
public class ProfileTitleAutoCompleteAdapter extends ArrayAdapter<ProfileTitleAutoCompleteAdapter.ProfileTitle> {

    /**
     * Arrays.asList gives a fixed-size list, so ArrayAdapter's add or remove on this adapter
     * throws UnsupportedOperationException.
     */
    private static final List<ProfileTitle> TITLES = Arrays.asList(
            new ProfileTitle("Dr. ", -1), new ProfileTitle("Mr. ", 0),
            new ProfileTitle("Mrs. ", 1), new ProfileTitle("Ms. ", 1));

    private final int mResource;

    public ProfileTitleAutoCompleteAdapter(Context context, int resource) {
        super(context, resource, TITLES);
        mResource = resource;
    }

    /**
     * Whether prefix (a title with its trailing space) is one of the titles offered.
     */
    public boolean contains(Context context, String prefix) {
        for (ProfileTitle title : TITLES) {
            // The match ignores case but needs the trailing space: "dr. " matches "Dr. ", while
            // "Dr." does not.
            if (title.getName().equalsIgnoreCase(prefix)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The resource's root view must be a TextView, because of the cast below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        ((TextView) view).setText(getItem(position).getName());
        return view;
    }

    public static class ProfileTitle {
        private final String mName;
        private final int mGender;

        ProfileTitle(String name, int gender) {
            mName = name;
            mGender = gender;
        }

        public String getName() {
            return mName;
        }

        public int getGender() {
            return mGender;
        }

        @Override
        public String toString() {
            return mName;
        }
    }
}
