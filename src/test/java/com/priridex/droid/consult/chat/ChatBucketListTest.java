package com.priridex.droid.consult.chat;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.DoctorApplication;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.consult.data.entity.UserChatResponse;
import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper;
import com.priridex.droid.consult.view.chat.list.filter.ChatListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.consult.chat.attachment.BucketViewModel;

/**
 * The completed chats list (ChatListFragment, filter type 2) as the app injects it: its BucketViewModel
 * reads the doctor's chats from the chat database, keeps those of the completed bucket and shows
 * each with its patient's name, last message and unread count; a queued chat shows when it starts
 * instead of its last message. (The fragment's own layout binds
 * through the consult data-binding mapper, not in the build yet, so the list is read from the view
 * model the fragment observes.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBucketListTest {

    @Test
    public void theCompletedListShowsTheDoctorsCompletedChatsFromTheChatDatabase() throws Exception {
        DoctorApplication app = ApplicationProvider.getApplicationContext();
        AccountPreferenceUtils.newInstance(app).set("account_id", "doc-71");
        FirebaseChatHelper chats = FirebaseChatHelper.getInstance();
        chats.getRootReference("doc-71").child("501").setValue(Map.of("bucketName", "completed"));
        chats.getRootReference("doc-71").child("502").setValue(Map.of("bucketName", "in_progress"));
        Map<String, Object> users = new LinkedHashMap<>();
        users.put("doc-71", Map.of("unread", 2));
        users.put("pat-9", Map.of("unread", 0));
        Map<String, Object> thread = new LinkedHashMap<>();
        thread.put("lastMessage", "Thank you, doctor");
        thread.put("modifiedAt", 1_700_000_000_000L);
        thread.put("status", "completed");
        thread.put("users", users);
        chats.chatsApi(501).setValue(thread);
        chats.chatsApi(502).setValue(thread);
        chats.userDetailsApi("pat-9").setValue(Map.of("name", "Asha Rao"));

        List<List<UserChatResponse>> shown = new ArrayList<>();
        BucketViewModel viewModel = selectBucket(app, "completed", shown);

        assertEquals(1, shown.size());
        UserChatResponse chat = shown.get(0).get(0);
        assertEquals(1, shown.get(0).size());
        assertEquals(Integer.valueOf(501), chat.getPrivateThreadId());
        assertEquals("Asha Rao", chat.getName());
        assertEquals("Consultation completed", chat.getPendingText());
        assertEquals("Thank you, doctor", chat.getMessage());
        assertEquals(Integer.valueOf(2), chat.getUnReadCount());
        assertTrue(viewModel.getLoading().getValue() == Boolean.FALSE);
    }

    @Test
    public void aQueuedChatInProgressShowsWhenItStartsInsteadOfItsLastMessage() throws Exception {
        DoctorApplication app = ApplicationProvider.getApplicationContext();
        AccountPreferenceUtils.newInstance(app).set("account_id", "doc-73");
        FirebaseChatHelper chats = FirebaseChatHelper.getInstance();
        chats.getRootReference("doc-73").child("701").setValue(Map.of("bucketName", "in_progress"));
        Map<String, Object> thread = new LinkedHashMap<>();
        thread.put("lastMessage", "Booked for this evening");
        thread.put("modifiedAt", System.currentTimeMillis());
        thread.put("status", "queued");
        thread.put("startTime", System.currentTimeMillis() + 150 * 60_000L + 30_000L);
        thread.put("users", Map.of("doc-73", Map.of("unread", 0), "pat-5", Map.of("unread", 0)));
        chats.chatsApi(701).setValue(thread);
        chats.userDetailsApi("pat-5").setValue(Map.of("name", "Meera Das"));

        List<List<UserChatResponse>> shown = new ArrayList<>();
        selectBucket(app, "in_progress", shown);

        UserChatResponse chat = shown.get(0).get(0);
        assertEquals("Meera Das", chat.getName());
        assertEquals("Coming up in 2 hours", chat.getPendingText());
        assertEquals("", chat.getMessage());
        assertEquals(app.getResources().getString(com.priridex.droid.R.color.chat_queued_tag_color), chat.getSubTitleColor());
    }

    /** The chat list's bucket view model, as the fragment gets it, with the bucket selected and its list shown. */
    private static BucketViewModel selectBucket(DoctorApplication app, String bucket, List<List<UserChatResponse>> shown) {
        ChatListFragment fragment = new ChatListFragment();
        app.androidInjector().inject(fragment);
        BucketViewModel viewModel = new ViewModelProvider(new ViewModelStore(), fragment.viewModelFactory)
                .get(BucketViewModel.class);
        viewModel.getChatList().observeForever(shown::add);
        viewModel.selectBucket(bucket, null);
        waitFor(() -> !shown.isEmpty());
        return viewModel;
    }
}
