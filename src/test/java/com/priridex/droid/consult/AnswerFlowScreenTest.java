/*
 * In @Before, every test signs a seeded doctor in and stores question 31 for them on the
 * replacement server. It then opens DoctorAnswerFlowActivity through link(), which resolves the
 * QUESTION_VIEW action, so the manifest routing is tested too. open() waits until the question
 * text has arrived and no error shows over it. The offline tests instead build the activity while
 * no network is active. Work the screen hands to ConsultService is caught by the QueuedWork shadow
 * and run on a separate thread before the server's copy of the question is checked.
 */
package com.priridex.droid.consult;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.service.ConsultService;
import com.priridex.droid.testsupport.QueuedWork;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import replacement.server.ReplacementServer;

/**
 * The answer screen as a question link opens it (action consult.action.QUESTION_VIEW with the
 * question's id): the doctor's question comes from the server, which counts the view; an answer
 * written and submitted is kept on the question (a blank one is refused, the reason shown), and a
 * question flagged with a reason is rejected on the server by the consult service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class AnswerFlowScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Id of the seeded doctor, stored as the question's doctor and later compared with the reply's
     * author.
     */
    private String accountId;

    @Before
    public void holdAQuestionForTheDoctor() {
        accountId = SeededDoctor.signIn(context);
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("id", 31);
        question.put("subject", "Fever for three days");
        question.put("text", "My son has had a fever since Monday.");
        question.put("doctor_account_id", accountId);
        // Key "31" matches the bundle_id extra that link() sends, so the screen loads this record.
        ReplacementServer.put("consultquestions", "31", question);
    }

    @Test
    public void showsTheQuestionAndCountsTheView() {
        // patient_info is added only for this test; the record from @Before has none.
        ReplacementServer.get("consultquestions", "31").put("patient_info",
                new LinkedHashMap<>(Map.of("gender", "male", "age", "8", "location", "Pune")));
        DoctorAnswerFlowActivity activity = open();

        // The patient's details open from the button beside the gender and age.
        TextView expand = activity.findViewById(R.id.expand_collapse_button);
        ViewsApart.assertApart(activity.findViewById(R.id.gender_textview), activity.findViewById(R.id.age_textview), expand);
        assertEquals(activity.getString(R.string.label_patient_details), expand.getText().toString());
        TextView location = activity.findViewById(R.id.location_textview);
        // The location stays hidden until the details button is tapped.
        assertFalse(location.isShown());
        expand.performClick();
        ViewsApart.assertApart(expand, location);
        assertTrue(location.getText().toString().contains("Pune"));
        // One opening of the screen took the server's view count to 1.
        assertEquals(1, ((Number) ReplacementServer.get("consultquestions", "31").get("view_count")).intValue());
    }

    @Test
    public void anAnswerWrittenAndSubmittedIsKeptOnTheQuestion() {
        DoctorAnswerFlowActivity activity = open();
        // Under the answer, the draft's next steps and caution say what they are for.
        EditText nextSteps = activity.findViewById(R.id.extra_text_et);
        EditText caution = activity.findViewById(R.id.caution_text_et);
        // Both hints are joined with a space, so one assertion checks both.
        assertEquals("Next steps Caution", nextSteps.getHint() + " " + caution.getHint());
        ViewsApart.assertAbove(activity.findViewById(R.id.write_answer_edt), nextSteps, caution);
        assertTrue(nextSteps.isShown() && caution.isShown());
        // A blank answer is refused, the reason shown in the screen's message bar.
        activity.findViewById(R.id.consult_question_detail_submit_btn).performClick();
        // Advancing the main looper's clock by 600 ms runs posted and delayed work, so the message
        // bar can be checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.findViewById(R.id.toolbar_message).isShown());
        assertEquals(activity.getString(R.string.edit_answer_error_blank),
                ((TextView) activity.findViewById(R.id.toolbar_message_text)).getText().toString());
        // No replies on the server shows the blank answer was never sent.
        assertNull(ReplacementServer.get("consultquestions", "31").get("replies"));

        ((EditText) activity.findViewById(R.id.write_answer_edt)).setText("Give him plenty of fluids and rest.");
        // Runs pending main-thread work from the text change before the second submit.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.consult_question_detail_submit_btn).performClick();

        Map<String, Object> question = ReplacementServer.get("consultquestions", "31");
        // The screen has the server's answer once its progress dialog is gone (a reply still on
        // its way would reach the next test's screen).
        waitFor(() -> Boolean.TRUE.equals(question.get("answered")) && !activity.progressDialog.isShowing());
        assertEquals(true, question.get("answered"));
        // The first element of replies is read as a map, so its author and text can be checked.
        Map<String, Object> reply = ReplacementServer.map(((List<?>) question.get("replies")).get(0));
        assertEquals(accountId, reply.get("priridex_account_id"));
        assertTrue(String.valueOf(reply.get("text")).contains("Give him plenty of fluids and rest."));
        // The doctor sees the answer posted, then the screen closes on to the next question.
        TextView posted = activity.findViewById(R.id.success_screen);
        ViewsApart.assertShown(posted);
        assertEquals(activity.getString(R.string.consult_answer_posted), posted.getText().toString());
        // Another 1600 ms of looper time lets the screen finish after showing the posted message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherDoctorsAnswerShowsWholeAndAFlagOnItReachesTheServer() throws Exception {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("id", 7);
        reply.put("text", "Paracetamol every six hours.");
        reply.put("extra_text", "Check his temperature twice a day.");
        reply.put("caution_text", "Come in if the fever passes 103 F.");
        reply.put("created_at", ReplacementServer.now());
        reply.put("priridex_account_id", 2002);
        reply.put("doctor", Map.of("name", "Dr. Rao", "speciality", "Paediatrician"));
        // The reply list is stored on the question before the screen opens, so it arrives with the
        // first load.
        ReplacementServer.get("consultquestions", "31").put("replies", new ArrayList<>(List.of(reply)));
        DoctorAnswerFlowActivity activity = open();

        // The reply shows its doctor beside the flag button, its answer, then its next steps and
        // caution under their labels.
        RecyclerView replies = activity.findViewById(R.id.list_item_rv_other_replies);
        ViewsApart.assertShown(replies);
        View row = replies.getChildAt(0);
        View[] shown = IntStream.of(R.id.list_item_tv_answer_doctor_name, R.id.list_item_tv_answer_text,
                R.id.list_item_tv_next_steps_text, R.id.list_item_tv_caution_text).mapToObj(row::findViewById).toArray(View[]::new);
        ViewsApart.assertShown(shown);
        ViewsApart.assertAbove(shown);
        // The doctor's name (7 characters), a newline, the speciality (13 characters) and a
        // newline make the 22 characters compared.
        assertEquals("Dr. Rao\nPaediatrician\n", texts(row).substring(0, 22));
        assertTrue(texts(row).contains("Next steps\nCheck his temperature twice a day.\nCaution\nCome in if the fever passes 103 F.\n"));
        View flag = row.findViewById(R.id.list_item_ib_answer_flag);
        ViewsApart.assertShown(row.findViewById(R.id.list_item_iv_answer_doctor_photo), flag);
        ViewsApart.assertApart(shown[0], flag);

        // Flag, then a reason and Report in the dialog: the server keeps the flag on the reply,
        // and the reply shows as flagged.
        flag.performClick();
        View menu = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content view is either the ListView itself or a container holding it as its
        // first child; both cases are handled.
        ListView items = menu instanceof ListView ? (ListView) menu : (ListView) ((ViewGroup) menu).getChildAt(0);
        assertEquals("Flag", String.valueOf(((MenuItem) items.getAdapter().getItem(0)).getTitle()));
        // Position 0 is the Flag entry checked just above.
        items.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("tag_flag_answer_dialog_fragment")).getDialog();
        RecyclerView reasons = dialog.findViewById(R.id.flag_answer_reason_rv);
        TextView report = dialog.findViewById(R.id.answer_flag_submit);
        ViewsApart.assertShown(reasons.getChildAt(0), dialog.findViewById(R.id.answer_flag_cancel), report);
        reasons.getChildAt(0).performClick();
        report.performClick();
        // Report queued the flag as work for ConsultService rather than sending it from the
        // screen.
        Intent work = QueuedWork.take(ConsultService.class);
        ConsultService service = Robolectric.buildService(ConsultService.class).create().get();
        // onHandleWork runs on its own thread, off the main looper, as queued work does on the
        // platform.
        Thread worker = new Thread(() -> service.onHandleWork(work));
        worker.start();
        // join waits at most 10 seconds; if the work is still running, the assertions below fail
        // rather than hang.
        worker.join(10_000);
        Map<?, ?> flagged = (Map<?, ?>) ((List<?>) ReplacementServer.get("consultquestions", "31").get("replies")).get(0);
        assertEquals(true, flagged.get("flag"));
        assertNotNull(flagged.get("flag_code"));
        // Runs pending main-thread work, so the list reflects the flag before the mark is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        View mark = ((RecyclerView) activity.findViewById(R.id.list_item_rv_other_replies)).getChildAt(0)
                .findViewById(R.id.list_item_iv_answer_flagged);
        ViewsApart.assertShown(mark);
    }

    @Test
    public void offlineTheScreenOffersRetryThenASpinnerShowsWhileTheQuestionLoads() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // Kept so the connection can be restored before Retry is tapped.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the screen sees no connection when it first loads.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DoctorAnswerFlowActivity activity = Robolectric.buildActivity(DoctorAnswerFlowActivity.class, link()).setup().get();
        View retry = activity.findViewById(R.id.button_retry);
        ViewsApart.assertShown(activity.findViewById(R.id.error_message), retry);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        retry.performClick();
        View progress = activity.findViewById(R.id.consult_rl_content_progress);
        // The content progress view must be a spinner, not some other view under that id.
        assertTrue(progress instanceof ProgressBar);
        ViewsApart.assertShown(progress);
        TextView questionText = activity.findViewById(R.id.list_item_tv_question_text);
        waitFor(() -> questionText.getText().length() > 0);
        // The spinner is gone once the question text has arrived.
        assertFalse(progress.isShown());
    }

    @Test
    public void aQuestionLoadedOnRetryHasNoErrorOverIt() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DoctorAnswerFlowActivity activity = Robolectric.buildActivity(DoctorAnswerFlowActivity.class, link()).setup().get();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.findViewById(R.id.button_retry).performClick();
        TextView questionText = activity.findViewById(R.id.list_item_tv_question_text);
        waitFor(() -> questionText.getText().length() > 0);
        // The error from the offline start must not stay over the question that loaded on retry.
        assertFalse(activity.findViewById(R.id.error_message).isShown());
    }

    @Test
    public void aFlaggedQuestionIsRejectedWithTheReasonChosen() throws Exception {
        DoctorAnswerFlowActivity activity = open();
        // The flag shows, with its words, where the doctor taps it.
        TextView flag = activity.findViewById(R.id.list_item_tv_flag);
        ViewsApart.assertApart(flag);
        assertEquals(activity.getString(R.string.consult_answer_flag), flag.getText().toString());
        flag.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = activity.findViewById(R.id.options_list_view);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Laid out at a fixed size so the RecyclerView creates its option rows; index 2 is the
        // reason the server should record as "Not enough information".
        options.layout(0, 0, 1080, 1920);
        options.getChildAt(2).performClick();
        activity.findViewById(R.id.consult_question_detail_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The platform runs the consult service's queued work on its worker thread.
        Intent work = QueuedWork.take(ConsultService.class);
        // Non-null shows that the submit queued the rejection for ConsultService.
        assertNotNull(work);
        ConsultService service = Robolectric.buildService(ConsultService.class).create().get();
        Thread worker = new Thread(() -> service.onHandleWork(work));
        worker.start();
        worker.join(10_000);

        Map<String, Object> question = ReplacementServer.get("consultquestions", "31");
        // The server holds reject as the string "true", not as a boolean.
        assertEquals("true", question.get("reject"));
        assertEquals("Not enough information", question.get("rejection_reason"));
    }

    private Intent link() {
        Intent open = new Intent("com.priridex.droid.consult.action.QUESTION_VIEW")
                .setPackage(context.getPackageName()).putExtra("bundle_id", 31);
        // Resolving the action through the package manager and setting the result as the component
        // gives buildActivity an explicit intent, and the next line checks it names this activity.
        open.setComponent(open.resolveActivity(context.getPackageManager()));
        assertEquals(DoctorAnswerFlowActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    private DoctorAnswerFlowActivity open() {
        DoctorAnswerFlowActivity activity = Robolectric.buildActivity(DoctorAnswerFlowActivity.class, link()).setup().get();
        TextView questionText = activity.findViewById(R.id.list_item_tv_question_text);
        waitFor(() -> questionText.getText().length() > 0);
        // The text must be the seeded question's, not merely non-empty.
        assertEquals("My son has had a fever since Monday.", questionText.getText().toString());
        // The question loaded: no error over it.
        assertFalse(activity.findViewById(R.id.error_message).isShown());
        return activity;
    }
}
