/*
 * Serves as a base for activities. On creation it loads the stored practice module names from the
 * default shared preferences into a public field, and it provides a helper that installs a Toolbar
 * as the action bar.
 */
package com.priridex.droid.ray.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.widget.Toolbar;

import com.priridex.droid.common.activity.BaseAppCompatActivity;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseActivity extends BaseAppCompatActivity {
    public void setToolbar(int id) {
        // The id must belong to a Toolbar view, otherwise the cast throws.
        setSupportActionBar((Toolbar) findViewById(id));
    }

    /**
     * This field is null until onCreate has run.
     */
    public Set<String> currentPracticeModules;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        // An absent key yields a new empty set, so the field is non-null after onCreate.
        currentPracticeModules = sharedPreferences.
                getStringSet("current_practice_modules", new HashSet<String>());
    }
}
