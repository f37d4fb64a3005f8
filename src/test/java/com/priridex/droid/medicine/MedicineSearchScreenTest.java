/*
 * Robolectric tests of MedicineActivity against a replacement server that is reset before each
 * test. Most tests type into the search field, wait until the RecyclerView's adapter has rows,
 * then measure and lay out the list by hand at 1080 by 1920 so that row views exist to read or
 * click. The tests cover listing results, opening a drug's detail, going Back after the activity
 * is recreated, reading back a picked speciality, and entering from Home's tile with its filter
 * title and an empty result.
 */
package com.priridex.droid.medicine;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.medicine.view.MedicineActivity;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/** The medicine search screen, opened as the app opens it, lists the server's drugs for a typed query. */
@RunWith(RobolectricTestRunner.class)
public class MedicineSearchScreenTest {

    @Before
    public void startServer() {
        // ensureStarted starts the server if needed, and reset clears data left by earlier tests.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
    }

    @Test
    public void aTypedQueryListsTheMatchingDrugs() {
        MedicineActivity activity = Robolectric.buildActivity(MedicineActivity.class).setup().get();
        // Idling runs the work that setup posted to the main thread before the test types.
        shadowOf(Looper.getMainLooper()).idle();
        EditText search = activity.findViewById(R.id.search_edit_text);
        // Setting the text starts the search; the request it sends is checked at the end of this
        // block.
        search.setText("para");

        RecyclerView list = activity.findViewById(R.id.medicine_results_recycler_view);
        // Results arrive later, so the test waits until the adapter exists and holds at least one
        // row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // RecyclerView creates row views only when it is laid out, so a fixed measure and layout
        // is needed before getChildAt can return a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.drug_name)).getText().toString();
        // The drug's name is also the failure message, so a mismatch shows what was listed.
        assertTrue(name, name.toLowerCase().contains("para"));
        // The server's request log must include the search path, which proves the rows came from
        // the server.
        assertTrue(ReplacementServer.requests().toString().contains("/medicines/search"));

        // Two matches show as two rows, one under the other.
        search.setText("500 mg");
        // The new query replaces the old rows; the test waits until exactly two are listed.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The list is laid out again so the new rows are bound as child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A child count of 2 means both rows fit the 1920-pixel height.
        assertEquals(2, list.getChildCount());

        // The toolbar's home button shows its picture and takes the doctor back out of the search.
        View home = activity.findViewById(R.id.toolbar_home_logo);
        ViewsApart.assertShown(home);
        // Beside the title no empty box stands: the picture bound to the toolbar's other button is never set.
        assertFalse(activity.findViewById(R.id.action_button).isShown());
        // Tapping the home button finishes the activity.
        home.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAResultOpensItsDetail() {
        MedicineActivity activity = Robolectric.buildActivity(MedicineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.search_edit_text)).setText("para");
        RecyclerView list = activity.findViewById(R.id.medicine_results_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Tapping the first row opens that drug's detail fragment.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(MedicineActivity.DETAIL_FRAGMENT_TAG).isResumed());
        WebView page = activity.findViewById(R.id.web_view);
        // The loaded URL is also the failure message; the detail page must come from the portal's
        // host.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("https://www.health-portal.example"));
    }

    /** Recreated (a rotation) while a drug's detail is open, Back still returns to the search. */
    @Test
    public void recreatedOnADetailBackReturnsToTheSearch() {
        // The controller is kept so the activity can be recreated later.
        ActivityController<MedicineActivity> controller = Robolectric.buildActivity(MedicineActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) controller.get().findViewById(R.id.search_edit_text)).setText("para");
        RecyclerView list = controller.get().findViewById(R.id.medicine_results_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate returns a new activity instance, so the code uses that one and not the old
        // reference.
        MedicineActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Back pops the detail that was restored with the recreated activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment search = activity.getSupportFragmentManager().findFragmentByTag(MedicineActivity.SEARCH_FRAGMENT_TAG);
        // The null check comes first, so a missing search fragment fails the assertion instead of
        // throwing.
        assertTrue(search != null && search.isResumed() && search.isVisible());
    }

    @Test
    public void aSpecialityPickedForTheSearchIsReadBackAsTheSelectedOne() {
        MedicineActivity activity = Robolectric.buildActivity(MedicineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HashMap<String, String> selection = new HashMap<>();
        selection.put("12", "Dermatology");
        // The result's "selection" extra maps an id to a speciality name; the tracker keeps the
        // name.
        activity.onActivityResult(190, Activity.RESULT_OK, new Intent().putExtra("selection", selection));

        assertEquals("Dermatology", activity.tracker.getSelectedSpeciality());
    }

    @Test
    public void homesMedicinesTileOpensTheSearchTitledWithItsFilterAndAnEmptySearchShowsNoOldRows() {
        // Remote config defaults turn both medicine flags on before sign-in and the tile tap.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("show_medicines", true, "show_medicines_v2", true));
        SeededSignIn.signIn();
        MedicineActivity activity = Robolectric.buildActivity(MedicineActivity.class,
                SeededSignIn.tapHomeTile(ApplicationProvider.getApplicationContext().getString(R.string.cd_medicine))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The title row reads the screen's title, the filter row "Filter" and the filter's name.
        ViewGroup titleRow = (ViewGroup) activity.findViewById(R.id.toolbar_home_logo).getParent();
        ViewGroup filterRow = activity.findViewById(R.id.layout_filter);
        ViewsApart.assertShown(titleRow.getChildAt(1), filterRow.getChildAt(0), filterRow.getChildAt(1));
        // texts reads the row's texts as lines, so the title row holds only "Medicines".
        assertEquals("Medicines\n", texts(titleRow));
        assertEquals("Filter\nName\n", texts(filterRow));

        // A search that finds rows, then one that finds nothing: only "No medicines found" shows.
        EditText search = activity.findViewById(R.id.search_edit_text);
        search.setText("para");
        RecyclerView list = activity.findViewById(R.id.medicine_results_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // "zzzz" matches nothing; it follows a search that did find rows, so the old rows must not
        // stay on screen.
        search.setText("zzzz");
        TextView message = activity.findViewById(R.id.no_content_layout).findViewById(R.id.message_text);
        // The no-content message must show and read "No medicines found", while the list itself is
        // hidden.
        waitFor(() -> message.isShown() && "No medicines found".contentEquals(message.getText()));
        assertFalse(list.isShown());
    }
}
