/*
 * Builds its screen in code: a single-line search field above a two-tab TabLayout, then selects
 * the starting tab from the launching extras. start() copies the dashboard's whole bundle into the
 * intent, so onCreate reads bundle_tab from this activity's own extras.
 */
package com.priridex.droid.consult.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.priridex.droid.common.activity.BaseAppCompatActivity;

import app.chat.StringIds2;

/**
 * Search over the consult dashboard's lists: one tab for public (basic) questions and one for
 * direct chats. It opens on the tab the dashboard showed ("bundle_tab" in the bundle the
 * dashboard passes; 1 is basic, 2 is direct).
 */
public class ConsultSearchTabsActivity extends BaseAppCompatActivity {

    /**
     * Every key of dashboardBundle is copied into the intent, not only bundle_tab.
     */
    public static void start(Context context, Bundle dashboardBundle) {
        Intent intent = new Intent(context, ConsultSearchTabsActivity.class);
        intent.putExtras(dashboardBundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        EditText query = new EditText(this);
        query.setSingleLine(true);
        // The hint uses the platform's own search_go string resource.
        query.setHint(android.R.string.search_go);
        root.addView(query, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TabLayout tabs = new TabLayout(this);
        tabs.addTab(tabs.newTab().setText(StringIds2.tab_title_basic));
        tabs.addTab(tabs.newTab().setText(StringIds2.tab_title_direct));
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Bundle extras = getIntent().getExtras();
        // When the extras or the key are missing, the value is 1, so the basic tab is the default.
        int dashboardTab = extras != null ? extras.getInt("bundle_tab", 1) : 1;
        // Only 2 maps to the second tab, at index 1; 1, 0 or any other value opens the first. For
        // example, bundle_tab = 2 selects index 1, the direct tab.
        TabLayout.Tab tab = tabs.getTabAt(dashboardTab == 2 ? 1 : 0);
        // getTabAt returns null for an index past the tab count; with two tabs added, both indexes
        // used here exist.
        if (tab != null) {
            tab.select();
        }
    }
}
