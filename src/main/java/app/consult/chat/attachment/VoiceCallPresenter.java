/*
 * Starts a voice call request for a chat after several checks. uploadFile first requires voice to
 * be enabled, otherwise it shows a dialog whose button enables it without starting a call. When
 * enabled it fetches a VoiceResponse with the token; if a call is possible it goes to
 * startCallIfNotRecent, else it shows the server's error text or a generic failure.
 * startCallIfNotRecent sends the eligibility request at most once per 10 seconds and shows the
 * call message on every attempt. All subscriptions share one CompositeDisposable that clear()
 * disposes.
 */
package app.consult.chat.attachment;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.util.CrashLogger;
import app.client.core.consult.StringIds;
import app.consult.api.AnalyticsEvents;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

import com.priridex.droid.consult.data.entity.VoiceResponse;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class VoiceCallPresenter implements FileSender {
    public AppCompatActivity activity;
    public VoiceRepository interactor;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Time in milliseconds of the last request sent; it starts at 0, so the first call always
     * passes the 10-second check.
     */
    public long lastCallTime;

    public VoiceCallPresenter(AppCompatActivity activity, VoiceRepository interactor) {
        this.activity = activity;
        this.interactor = interactor;
    }

    @Override
    public void uploadFile(final String doctorId, final String chatId, final String token) {
        if (!interactor.isVoiceEnabled()) {
            showAudioDialog();
        } else {
            interactor.fetchVoiceResponse(token)
                    .subscribe(new SingleObserver<VoiceResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the subscription lets clear() cancel a fetch still in
                            // flight.
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(VoiceResponse response) {
                            if (response.isVoiceCallPossible()) {
                                startCallIfNotRecent(doctorId, chatId, token);
                            } else {
                                // The server's text is preferred; a null or empty message falls
                                // back to the generic failure string.
                                if (!TextUtils.isEmpty(response.getErrorMessage())) {
                                    ActivityExtensionsKt.getActivityHelper(activity)
                                            .showError(response.getErrorMessage());
                                } else {
                                    ActivityExtensionsKt.getActivityHelper(activity)
                                            .showError(activity.getString(StringIds.consult_voice_call_failure));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Fetch failures are logged and the generic failure string is shown.
                            CrashLogger.logThrowable(e);
                            ActivityExtensionsKt.getActivityHelper(activity)
                                    .showError(activity.getString(StringIds.consult_voice_call_failure));
                        }
                    });
        }
    }

    @Override
    public void clear() {
        // A disposed CompositeDisposable disposes anything added later straight away, so after
        // clear() new fetches and call requests are cancelled as soon as they subscribe.
        disposables.dispose();
    }

    public final void showAudioDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(StringIds.consult_audio_dialog_title));
        builder.setMessage(activity.getString(StringIds.consult_audio_dialog_description));
        builder.setPositiveButton(StringIds.consult_pop_up_got_it, this::onGotItClicked);
        // Not cancelable, so the dialog ends only through its button.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Enabling voice does not start the call; the user has to ask again.
     */
    private void onGotItClicked(DialogInterface dialog, int which) {
        interactor.enableVoice();
        dialog.dismiss();
    }


    public final void startCallIfNotRecent(String doctorId, String chatId, String token) {
        // Repeated call requests within 10 seconds only show the message again
        if (System.currentTimeMillis() - lastCallTime > 10000) {
            // With a last request at 5000 ms, a call at 12000 only shows the message, while one at
            // 15001 sends a new request; exactly 10000 ms later is still skipped because the check
            // is strictly greater.
            lastCallTime = System.currentTimeMillis();
            AnalyticsEvents.trackChatInteraction("Call", "1");
            // Only errors of the eligibility request are handled, by logging; a successful result
            // is ignored.
            disposables.add(interactor.checkVoiceEligibility(
                    doctorId,
                    chatId,
                    token)
                    .subscribe(
                            result -> { },
                            CrashLogger::logThrowable));
        }
        ActivityExtensionsKt.getActivityHelper(activity).showMessage(activity.getString(StringIds
                .consult_chat_call_text), null, null, false, false);
    }
}
