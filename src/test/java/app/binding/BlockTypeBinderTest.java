/*
 * Checks how the block-type helper turns three selection flags into a stored type code while
 * showing or hiding a caution view. It also checks how the helpers label a blocked slot from a
 * code. Each test drives the helpers with a real TextView and reads back its visibility and text.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.app.ray.StringResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Blocking calendar slots by appointment type: the code stored and the caution shown. */
@RunWith(RobolectricTestRunner.class)
public class BlockTypeBinderTest {

    /**
     * Robolectric's application context resolves the string resources the assertions compare
     * against.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void bothTypesSelectedGiveTheCombinedCodeAndACautionWhenBlocking() {
        TextView caution = new TextView(context);
        // Video and in-clinic together give the joined code. The caution shows the HTML-rendered
        // combined text, so the comparison renders the same resource.
        assertEquals("video__in_clinic", BlockTypeBinder.applySelectedBlockType(caution, true, true, false));
        assertEquals(View.VISIBLE, caution.getVisibility());
        assertEquals(android.text.Html.fromHtml(context.getString(
                StringResources.in_clinic_and_video_appointment_selected_txt)).toString(), caution.getText().toString());

        // The same view is reused, so each call must set visibility itself. Video alone with the
        // third flag set hides the caution, while in-clinic alone with it clear shows it again.
        assertEquals("video", BlockTypeBinder.applySelectedBlockType(caution, true, false, true));
        assertEquals(View.GONE, caution.getVisibility());
        assertEquals("in_clinic", BlockTypeBinder.applySelectedBlockType(caution, false, true, false));
        assertEquals(View.VISIBLE, caution.getVisibility());
    }

    @Test
    public void nothingSelectedHidesTheCautionAndGivesNoCode() {
        TextView caution = new TextView(context);
        // With no type selected, the code is the empty string and the caution stays hidden.
        assertEquals("", BlockTypeBinder.applySelectedBlockType(caution, false, false, false));
        assertEquals(View.GONE, caution.getVisibility());
    }

    @Test
    public void blockedSlotLabelMatchesTheCodeIgnoringCaseAndKeepsTextForUnknownCodes() {
        TextView label = new TextView(context);
        // Upper-case VIDEO still picks the video-blocked text, so matching ignores case.
        BlockTypeBinder.setBlockedTypeText(label, "VIDEO");
        assertEquals(context.getString(StringResources.video_appointment_blocked), label.getText().toString());
        BlockTypeBinder.setBlockTypeText(label, "in_clinic");
        assertEquals(context.getString(StringResources.in_clinic_appointment), label.getText().toString());
        // A null code leaves the text from the previous call unchanged.
        BlockTypeBinder.setBlockTypeText(label, null);
        assertEquals(context.getString(StringResources.in_clinic_appointment), label.getText().toString());
    }
}
