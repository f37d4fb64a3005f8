/*
 * Checks the editor-feedback adapter and the feed's count formatting directly, without any server.
 * The adapter is fed built feedback objects through its update call, and the test reads back its
 * positive and negative lists, its item count, each position's view type and the date it chose.
 * Two small builders assemble the feedback and its rated points.
 */
package com.priridex.droid.dorreza;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import app.dorreza.analytics.DorrezaUtils;
import app.dorreza.editorfeedback.EditorFeedbackAdapter;

import com.priridex.droid.dorreza.provider.entity.DorrezaEditorFeedback;
import com.priridex.droid.dorreza.provider.entity.DorrezaEditorFeedback.EditorFeedback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The editors' feedback list of an article, and the counts the health feed shows. */
@RunWith(RobolectricTestRunner.class)
public class EditorFeedbackRulesTest {

    @Test
    public void ratingsOfThreeOrMoreArePositiveAndEachSectionHasAHeading() {
        EditorFeedbackAdapter adapter = new EditorFeedbackAdapter(ApplicationProvider.getApplicationContext());
        // Ratings 4 and 3 count as positive and 1 as negative, so the lists hold 2 and 1.
        adapter.updateFeedback(feedback(point(4, "", "2026-12-01"), point(3, "", ""), point(1, "", "")));

        assertEquals(2, adapter.positiveFeedback.size());
        assertEquals(1, adapter.negativeFeedback.size());
        // Date, positive heading, 2 points, negative heading, 1 point, edit row.
        assertEquals(7, adapter.getItemCount());
        List<Integer> types = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            types.add(adapter.getItemViewType(position));
        }
        // Type 0 is the date row, 1 the positive heading, 2 each point, 3 the negative heading and
        // 4 the closing edit row.
        assertEquals(Arrays.asList(0, 1, 2, 2, 3, 2, 4), types);
    }

    @Test
    public void theDateShownIsTheLastChangeElseTheCreation() {
        EditorFeedbackAdapter adapter = new EditorFeedbackAdapter(ApplicationProvider.getApplicationContext());
        // With a modified date present it wins; once it is empty, the second update falls back to
        // the creation date.
        adapter.updateFeedback(feedback(point(5, "2026-12-03", "2026-12-01")));
        assertEquals("2026-12-03", adapter.displayDate);

        adapter.updateFeedback(feedback(point(5, "", "2026-12-01")));
        assertEquals("2026-12-01", adapter.displayDate);
    }

    @Test
    public void countsFromAThousandAreShownInThousands() {
        assertEquals("999", DorrezaUtils.formatCount(999));
        // 1050 is exactly 1.05 thousand and reads 1k, while 1051 tips up to 1.1k; below 1000 the
        // number is shown unchanged.
        assertEquals("1k", DorrezaUtils.formatCount(1050));
        assertEquals("1.1k", DorrezaUtils.formatCount(1051));
    }

    private static DorrezaEditorFeedback feedback(EditorFeedback... points) {
        DorrezaEditorFeedback feedback = new DorrezaEditorFeedback();
        feedback.editorFeedback = new ArrayList<>(Arrays.asList(points));
        // The count is set from the number of points so it agrees with the list handed to the
        // adapter.
        feedback.feedbackCount = points.length;
        return feedback;
    }

    /**
     * Title and text are fixed; only the rating and the two dates vary, since those are what the
     * adapter's rules read.
     */
    private static EditorFeedback point(int rating, String modifiedAt, String createdAt) {
        EditorFeedback point = new EditorFeedback();
        point.rating = rating;
        point.title = "Title";
        point.feedback = "Text";
        point.modifiedAt = modifiedAt;
        point.createdAt = createdAt;
        return point;
    }
}
