package com.priridex.droid;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.res3.StringResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build's resource pipeline: a literal id of an R-like class reaches the resource that res/ defines. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void literalStringIdResolvesToItsText() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(2131886377, StringResources.cancel);
        assertEquals("Cancel", context.getString(StringResources.cancel));
        assertEquals("cancel", context.getResources().getResourceEntryName(StringResources.cancel));
    }
}
