/*
 * Shows an introduction to consult follow-ups and, when the starting extras ask for it, a
 * get-started section whose button opens follow-up settings and closes this screen. Extras come
 * from the intent on first creation and from saved state after recreation, because
 * onSaveInstanceState writes them back. This gives initUi the same choice each time.
 */
package com.priridex.droid.consult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.settings.followupsettings.ConsultFollowupSettingsActivity;

import com.priridex.droid.common.ui.ToolbarHelper;
import app.chat.LayoutIds;
import app.chat.StringIds2;
import app.chat.ViewIds;

public class ConsultKnowMoreActivity extends BaseAppCompatActivity {

    /**
     * Null when the activity was opened through start, which passes no extras; the container then
     * keeps its visibility from the layout.
     */
    public Bundle extras;


    /**
     * Opened with request code 1, so the calling activity gets the result in onActivityResult
     * under that code.
     */
    public static void startForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ConsultKnowMoreActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ConsultKnowMoreActivity.class);
        context.startActivity(intent);
    }

    public final void initUi() {
        ((TextViewPlus) findViewById(ViewIds.knowmore_title_text)).setText(
                Html.fromHtml(getString(StringIds2.consult_followup_knowmore_intro)));

        final View setContainerView = findViewById(ViewIds.setting_container);

        if (extras != null) {
            boolean showGetStarted = extras.getBoolean("show_get_started", false);
            setContainerView.setVisibility(showGetStarted ? View.VISIBLE : View.GONE);
        }

        // The check reads the view's actual visibility, so with null extras the layout default
        // decides whether the button is wired.
        if (setContainerView.getVisibility() == View.VISIBLE) {
            findViewById(ViewIds.setting_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("bundle_is_from_card", false);
                    // The flag is false because this path comes from the know-more screen, not
                    // from a card.
                    ConsultFollowupSettingsActivity.startFollowupSettings(ConsultKnowMoreActivity.this, bundle);

                    // Finishing here means going back from follow-up settings does not return to
                    // this screen.
                    ConsultKnowMoreActivity.this.finish();
                }
            });

            SpannableString styledText =
                    new SpannableString(getString(StringIds2.followup_default_setting_desc));
            TextViewPlus tvDesc = findViewById(ViewIds.setting_desc);
            // The description string is parsed as HTML, so its markup is shown as styled text.
            tvDesc.setText(Html.fromHtml(styledText.toString()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_followup_know_more);

        ToolbarHelper.from(this).setToolbarTitle(getString(
                StringIds2.consult_followup_knowmore_title).toUpperCase());
        if (savedInstanceState == null) {
            // extras passed by the starting intent
            extras = getIntent().getExtras();
        } else {
            // extras restored from the saved state
            extras = savedInstanceState.getBundle("bundle_extras");
        }
        initUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The stored bundle may be null, and onCreate then restores null extras.
        outState.putBundle("bundle_extras", extras);
    }
}
