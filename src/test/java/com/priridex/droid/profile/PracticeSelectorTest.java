package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel;
import com.priridex.droid.profile.dashboard.progress.PracticeSelectorActivity;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** The practice chosen on the selector goes back to the progress screen. */
@RunWith(RobolectricTestRunner.class)
public class PracticeSelectorTest {

    @Test
    public void aClaimedPracticeChosenIsReturned() {
        Activity progress = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<BaseProfile.Relations> practices = new ArrayList<>();
        for (String name : new String[]{"Camden Family Clinic", "Lakeside Clinic"}) {
            BaseProfile.Relations relation = new BaseProfile.Relations();
            relation.practice.id = practices.size() + 11;
            relation.practice.name = name;
            relation.practice.claimRequestId = 5;
            practices.add(relation);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("search_results", practices);
        PracticeSelectorActivity.startMultipleSelect(progress, bundle, PracticeProgressCardViewModel.RESULT_SELECT_PRACTICE);
        ShadowActivity.IntentForResult opened = shadowOf(progress).getNextStartedActivityForResult();
        PracticeSelectorActivity screen = Robolectric.buildActivity(PracticeSelectorActivity.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.claim_list_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // A row shows the practice's picture and name, and the whole row takes the tap.
        ViewsApart.assertShown(list.getChildAt(0).findViewById(R.id.list_item),
                list.getChildAt(0).findViewById(R.id.iv_profile_search_result), list.getChildAt(0).findViewById(R.id.label1));
        ViewsApart.assertApart(list.getChildAt(0).findViewById(R.id.iv_profile_search_result), list.getChildAt(0).findViewById(R.id.label1));
        list.getChildAt(0).findViewById(R.id.list_item).performClick();

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(11, ((BaseProfile.Relations) result.getParcelableExtra("bundle_clinic_model")).practice.id);
    }
}
