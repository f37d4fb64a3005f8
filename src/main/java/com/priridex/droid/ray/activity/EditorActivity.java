package com.priridex.droid.ray.activity;

import android.os.Bundle;

import g.client.android.clinic.LayoutIds;

/**
 * Shows the add/edit layout; no other setup beyond BaseActivity.
 */
public class EditorActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_add_edit);
    }
}
