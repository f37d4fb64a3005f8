package app.consult.chat.attachment;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.client.core.common.ui.dialog.alert.AlertDialogBuilder;
import app.client.core.common.ui.snackbar.SnackbarHelper;
import app.util.CrashLogger;
import app.client.core.consult.StringIds;
import app.consult.api.AnalyticsEvents;

import com.priridex.droid.consult.data.entity.VoiceResponse;

import i.a.SingleObserver;
import i.a.w.CompositeDisposable;
import i.a.w.Disposable;

/**
 * Starts voice calls from the chat attachment menu. It asks once for voice consent, then checks
 * with the server before each call.
 */
public class VoiceCallPresenter implements FileSender {
    public AppCompatActivity activity;
    public VoiceRepository interactor;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Epoch millis of the last accepted call request. It is 0 until the first one, so the first
     * request always passes the 10-second check.
     */
    public long lastCallTime;

    public VoiceCallPresenter(AppCompatActivity activity, VoiceRepository interactor) {
        this.activity = activity;
        this.interactor = interactor;
    }

    @Override
    public void uploadFile(final String doctorId, final String chatId, final String token) {
        // While voice is disabled, only the consent dialog shows. No request is made and the call
        // does not start after consent, so the user has to tap again.
        if (!interactor.isVoiceEnabled()) {
            showAudioDialog();
        } else {
            interactor.fetchVoiceResponse(token)
                    .a(new SingleObserver<VoiceResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.b(d);
                        }

                        @Override
                        public void onSuccess(VoiceResponse response) {
                            if (response.isVoiceCallPossible()) {
                                startCallIfNotRecent(doctorId, chatId, token);
                            } else {
                                // A message from the server wins; an empty or null one falls back
                                // to the generic failure string.
                                if (!TextUtils.isEmpty(response.getErrorMessage())) {
                                    SnackbarHelper.with(activity)
                                            .showError(response.getErrorMessage());
                                } else {
                                    SnackbarHelper.with(activity)
                                            .showError(activity.getString(StringIds.consult_voice_call_failure));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Fetch failures are only logged; the user sees nothing.
                            CrashLogger.logThrowable(e);
                        }
                    });
        }
    }

    @Override
    public void clear() {
        disposables.d();
    }

    public final void showAudioDialog() {
        final AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setTitle(activity.getString(StringIds.consult_audio_dialog_title));
        builder.setMessage(activity.getString(StringIds.consult_audio_dialog_description));
        builder.setPositiveButton(StringIds.consult_pop_up_got_it, this::onGotItClicked);
        // The dialog can't be cancelled, so it closes only through the button, which is also where
        // voice gets enabled.
        builder.setCancelable(false);
        builder.create().show();
    }

    private void onGotItClicked(DialogInterface dialog, int which) {
        interactor.enableVoice();
        dialog.dismiss();
    }


    public final void startCallIfNotRecent(String doctorId, String chatId, String token) {
        // Repeated call requests within 10 seconds only show the message again
        if (System.currentTimeMillis() - lastCallTime > 10000) {
            // The time is stamped before the request is sent, so a failed request still blocks
            // retries for 10 seconds. For example, a tap at t=3,000 ms after one at t=0 only shows
            // the message again.
            lastCallTime = System.currentTimeMillis();
            AnalyticsEvents.trackChatInteraction("Call", "1");
            // The eligibility result is ignored; only errors are logged.
            disposables.b(interactor.checkVoiceEligibility(
                    doctorId,
                    chatId,
                    token)
                    .g(
                            result -> { },
                            CrashLogger::logThrowable));
        }
        SnackbarHelper.with(activity).show(activity.getString(StringIds
                .consult_chat_call_text), null, null, false, false, 5000);
    }
}
