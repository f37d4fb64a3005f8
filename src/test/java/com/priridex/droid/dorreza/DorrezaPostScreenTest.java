package com.priridex.droid.dorreza;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.dorreza.brivorio.DorrezaYourArticleAllActivity;
import com.priridex.droid.dorreza.detailarticle.DorrezaPostActivity;
import com.priridex.droid.testsupport.ViewsApart;

import app.dorreza.databinding.DorrezaPostBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * One of the doctor's articles, opened from the "your articles" list as a tap on its row does:
 * the article screen fetches it from the health-feed server and shows its title, views, likes and
 * body; a like is sent to the server and counted.
 */
@RunWith(RobolectricTestRunner.class)
public class DorrezaPostScreenTest {

    @Test
    public void showsTheArticleFromTheServerAndSendsALike() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        SeededSignIn.signIn();
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("postId", 7);
        details.put("title", "Sleep and the heart");
        details.put("viewCount", 120);
        details.put("contentTxt", "<p>Seven hours a night keep the heart rested.</p>");
        Map<String, Object> author = new LinkedHashMap<>();
        author.put("name", "Dr. Maya Ellis");
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("postDetails", details);
        post.put("author", author);
        post.put("accountId", "1001");
        post.put("publishStatus", "PUBLISHED");
        ReplacementServer.put("dorrezaposts", "7", post);

        DorrezaYourArticleAllActivity list = Robolectric.buildActivity(DorrezaYourArticleAllActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        shadowOf(Looper.getMainLooper()).idle();
        row.itemView.findViewById(R.id.content_layout).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DorrezaPostActivity.class.getName(), opened.getComponent().getClassName());

        DorrezaPostActivity screen = Robolectric.buildActivity(DorrezaPostActivity.class, opened).setup().get();
        DorrezaPostBinding binding = DataBindingUtil.getBinding(screen.findViewById(R.id.m_root_layout));
        waitFor(() -> "Sleep and the heart".contentEquals(binding.titleText.getText()));

        assertEquals("Sleep and the heart", binding.titleText.getText().toString());
        assertTrue(binding.dateText.getText().toString(), binding.dateText.getText().toString().contains("120"));
        assertTrue(binding.descriptionText.getText().toString(), binding.descriptionText.getText().toString().contains("0"));
        assertTrue(shadowOf(binding.bodyWebView).getLastLoadDataWithBaseURL().data
                .contains("<p>Seven hours a night keep the heart rested.</p>"));
        // the toolbar, the title and, under it, the views and the likes each show apart
        ViewsApart.assertApart(screen.findViewById(R.id.toolbar), binding.titleText, binding.dateText,
                binding.descriptionText);

        // the like handler the binding gives the article's actions
        binding.commentsLayout.performClick();
        waitFor(() -> ReplacementServer.get("dorrezalikes", "1001:7") != null && binding.commentsLayout.isEnabled()
                && binding.descriptionText.getText().toString().contains("1"));
        assertNotNull(ReplacementServer.get("dorrezalikes", "1001:7"));
        assertTrue(binding.descriptionText.getText().toString(), binding.descriptionText.getText().toString().contains("1"));
    }
}
