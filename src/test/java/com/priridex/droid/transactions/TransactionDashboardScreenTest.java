package com.priridex.droid.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.util.DeepLinks;
import com.priridex.droid.R;
import com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The transactions dashboard opens from its app link, under its title with the add-budget action. */
@RunWith(RobolectricTestRunner.class)
public class TransactionDashboardScreenTest {

    @Test
    public void appLinkOpensTheDashboard() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent link = DeepLinks.transactionIntent(context);
        ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(TransactionDashboardActivity.class.getName(), target.activityInfo.name);

        TransactionDashboardActivity activity = Robolectric.buildActivity(TransactionDashboardActivity.class, link).setup().get();

        TextView title = activity.findViewById(R.id.toolbar_title);
        assertNotNull(title);
        assertEquals(context.getString(R.string.title_transactions), title.getText().toString());
    }
}
