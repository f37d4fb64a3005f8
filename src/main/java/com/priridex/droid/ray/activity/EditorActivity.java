/*
 * Activity that only inflates the add/edit layout on top of BaseActivity.
 */
package com.priridex.droid.ray.activity;

import android.os.Bundle;

import app.res3.LayoutIds2;

public class EditorActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_add_edit);
    }
}
