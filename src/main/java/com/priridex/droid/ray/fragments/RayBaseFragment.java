/*
 * Base fragment that loads the current practice's module names from default shared preferences
 * into the public modules set during onCreate, so subclasses can read it from onCreateView onward.
 */
package com.priridex.droid.ray.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.priridex.droid.common.fragment.BaseFragment;

import java.util.HashSet;
import java.util.Set;

public abstract class RayBaseFragment extends BaseFragment {
    public Set<String> modules;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadModules();
    }

    public void loadModules() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // An empty new set is the default when nothing is stored, so modules is never null after
        // loading.
        modules = pref.getStringSet("current_practice_modules", new HashSet<String>());
    }
}
