/*
 * Shows the earnings screen by placing a PaidEarningsFragment under a toolbar. When the activity
 * is started or re-delivered with the earnings action, it marks the referenced notification row as
 * read. Both onCreate and onNewIntent go through handleEarningsIntent, which reads whatever intent
 * the activity currently holds.
 */
package com.priridex.droid.consult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.priridex.droid.common.activity.BaseAppCompatActivity;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.base.NotificationBuilder;
import app.base.NotificationParser;
import com.priridex.droid.common.ui.ToolbarHelper;
import app.consult.LayoutIds;
import app.consult.StringIds;
import app.chat.ViewIds;

public class EarningsActivity extends BaseAppCompatActivity implements HasAndroidInjector {
    /**
     * The intent built here has no action, so handleEarningsIntent does nothing for it.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, EarningsActivity.class));
    }

    // Updates the unread status of the earnings notification unless opened from the notification manager.
    public final void handleEarningsIntent() {
        final boolean isEarningsIntent = "com.priridex.droid.consult.action.EARNINGS".equals(getIntent().getAction());

        if (isEarningsIntent) {
            final Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // A missing flag counts as false, so an intent without it is still marked.
                boolean fromNotificationManager = bundle.getBoolean("from_notification_manager", false);
                if (!fromNotificationManager) {
                    // row_id falls back to "0" when the extra is absent.
                    final String id = bundle.getString("row_id", "0");

                    NotificationBuilder.updateUnreadStatusAsync(this, id, Boolean.FALSE, unreadStatusStore);
                }
            }
        }
    }

    @Inject
    public DispatchingAndroidInjector<Object> injector;

    @Inject
    public NotificationParser unreadStatusStore;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injector and unreadStatusStore are set before
        // handleEarningsIntent uses the store.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_answered);
        ToolbarHelper.from(this).setTitle(getString(StringIds.tab_title_earnings));
        findViewById(ViewIds.toolbar_subtitle).setVisibility(View.GONE);
        final PaidEarningsFragment paidEarningsFragment = PaidEarningsFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, not add, so a recreated activity still ends up with one fragment in the
        // container.
        transaction.replace(ViewIds.fragment_container,
                paidEarningsFragment);
        transaction.commit();

        handleEarningsIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before handleEarningsIntent, which reads getIntent(); without it the
        // earlier intent would be handled again.
        setIntent(intent);
        handleEarningsIntent();
    }
}
