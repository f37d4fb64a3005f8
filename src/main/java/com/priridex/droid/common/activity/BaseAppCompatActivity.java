package com.priridex.droid.common.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. Its subclasses and callers use only what AppCompatActivity
 * provides, so it adds nothing to it.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
}
