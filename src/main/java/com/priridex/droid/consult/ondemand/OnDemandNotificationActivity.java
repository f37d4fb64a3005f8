/*
 * Shows a full-screen ping for an incoming on-demand consultation. It lights and unlocks the
 * screen, vibrates, loops a ringtone, and waits for the user to accept or reject. Every outcome
 * goes through handleResponse, which stops ringing, sends the action with the notification id and
 * received time to ConsultApi, and cancels the timeout. Only an accept passes a listener, and its
 * result either opens a home, threads list and chat back stack, or shows a consultation-lost panel
 * that closes after five seconds. A Handler timeout sends "not responded" once the ring duration
 * passes. The received time and duration survive recreation so the remaining time can be
 * recomputed, and onStop turns leaving the screen into a reject.
 */
package com.priridex.droid.consult.ondemand;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.consult.provider.entity.paid.ConsultationOnDemand;

import androidx.core.app.TaskStackBuilder;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DeepLinks;
import app.chat.BoolIds;
import app.chat.ChatIntents;
import app.chat.LayoutIds;
import app.chat.StringIds2;
import app.chat.ViewIds;
import app.consult.api.AnalyticsEvents;
import app.consult.async.ConsultApi;
import app.consult.storage.VersionGate;

import java.io.IOException;
import java.util.Calendar;

public class OnDemandNotificationActivity extends BaseAppCompatActivity implements
        MediaPlayer.OnPreparedListener, View.OnClickListener {
    /**
     * Read from the launching intent's extra_notification_id and sent with every response.
     */
    public String notificationId;
    public MediaPlayer mediaPlayer;
    public Vibrator vibrator;
    /**
     * Milliseconds the ping may ring before it counts as not responded. It comes from the intent
     * (default 20000) or saved state, and any value of zero or below becomes 20000.
     */
    public long ringDuration;
    /**
     * Epoch milliseconds as a string, set on first creation and restored on recreation. It anchors
     * the timeout and is sent with each response.
     */
    public String receivedTime;
    public PowerManager powerManager;
    public RippleBackground rippleBackground;
    /**
     * Set by dispatchKeyEvent when a power key event reaches the window; onStop then stops ringing
     * but does not send a reject.
     */
    public boolean powerPressed;
    public Handler handler;
    /**
     * Made anew for each accept result, posted to close the screen five seconds after a lost
     * consultation, and removed in onStop.
     */
    public Runnable finishRunnable;
    public boolean responded; // true once the consult is accepted, rejected or has timed out
    public Runnable notRespondedRunnable;

    public View progressView;
    public View contentView;
    public View consultLostView;
    public TextView consultLostTitleView;
    public TextView consultLostTextView;
    public Button acceptButton;
    public Button rejectButton;

    public ConsultApi consultationController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the ping show over the lock screen, wake the display and keep it on;
        // clearWindowFlags removes the same four in onDestroy.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(LayoutIds.activity_ondemand_notification);
        AnalyticsEvents.trackPingingViewed("Pinging");
        initUi();

        consultationController = new ConsultApi(this);
        // init power manager
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        if (savedInstanceState != null) {
            ringDuration = savedInstanceState.getLong("ring_duration");
            receivedTime = savedInstanceState.getString("received_time");
        } else {
            ringDuration = getIntent().getLongExtra("extra_ring_duration", 20000L);
            // setting the time the activity was received
            receivedTime = String.valueOf(Calendar.getInstance().getTimeInMillis());
        }

        if (ringDuration <= 0) {
            ringDuration = 20000L;
        }

        notificationId = getIntent().getStringExtra("extra_notification_id");

        notRespondedRunnable = new NotRespondedRunnable();

        // the "not responded" handler
        handler = new Handler();
        long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
        if (savedInstanceState != null && !AndroidUtils.isEmptyString(receivedTime)) {
            // subtracting the time since activity was created
            // from the requested ring duration
            long runDuration = Long.parseLong(receivedTime) + ringDuration - currentTimeInMillis;
            // Example: received at T with a 20000 ms ring; at T+15000 the result is 5000 ms left,
            // but at T+25000 it is -5000, so "not responded" is sent at once and the screen
            // closes.
            if (runDuration <= 0) {
                handleResponse("not responded");
                finish();
            } else {
                handler.postDelayed(notRespondedRunnable, runDuration);
            }
        } else if (savedInstanceState == null) {
            // First creation waits the full ring duration.
            handler.postDelayed(notRespondedRunnable, ringDuration);
        }

        // The ringing
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        TelephonyManager manager =
                (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        if (manager.getCallState() == TelephonyManager.CALL_STATE_IDLE
                && savedInstanceState == null) { // do not vibrate if orientation changes
            // Start ringing only when the phone has no ongoing call
            long[] vibratePattern = {0, 1000, 1000};
            // Pattern {0, 1000, 1000} repeated from index 0 gives no initial delay, then 1 s on
            // and 1 s off until vibrator.cancel in stopRinging.
            vibrator.vibrate(vibratePattern, 0);
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                Uri ringToneUri = Uri.parse("android.resource://com.priridex.droid/" +
                        BoolIds.consult_ping);
                mediaPlayer.setDataSource(this, ringToneUri);
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnPreparedListener(this);
                // Playback starts in onPrepared once preparation finishes; the looping flag keeps
                // it going until stopRinging releases the player.
                mediaPlayer.prepareAsync();
            } catch (IllegalStateException | IOException e) {
                // A failure here is only logged; the vibration already started keeps running.
                CrashLogger.logThrowable(e);
            }
        }
    }

    /**
     * Binds the views, starts the ripple, and fills the header, text and description from intent
     * extras. It reads no controller or timer state, so it can run before those are created.
     */
    public final void initUi() {
        TextView headerView = findViewById(ViewIds.tv_ondemand_header);
        TextView textView = findViewById(ViewIds.tv_ondemand_text);
        TextView descriptionView = findViewById(ViewIds.tv_ondemand_description);

        progressView = findViewById(ViewIds.mp_ondemand_progress);
        contentView = findViewById(ViewIds.rl_ondemand_content);
        consultLostView = findViewById(ViewIds.ll_ondemand_consult_lost);

        rippleBackground = findViewById(ViewIds.iv_ondemand_icon);
        rippleBackground.startRipple();

        headerView.setText(getIntent().getStringExtra("extra_title"));
        textView.setText(getIntent().getStringExtra("extra_text"));
        descriptionView.setText(getIntent().getStringExtra("extra_description"));

        consultLostTitleView = findViewById(ViewIds.tv_ondemand_consult_lost_title);
        consultLostTextView = findViewById(ViewIds.tv_ondemand_consult_lost_text);

        acceptButton = findViewById(ViewIds.btn_ondemand_accept);
        acceptButton.setText(StringIds2.consult_accept);
        acceptButton.setOnClickListener(this);

        rejectButton = findViewById(ViewIds.btn_ondemand_reject);
        rejectButton.setText(StringIds2.consult_reject);
        rejectButton.setOnClickListener(this);
    }

    private void onAcceptResult(ApiResponse<ConsultationOnDemand> response) {
        onConsultationFetched(response);
    }

    /**
     * A SUCCESS status builds a back stack of home, the paid threads list and the chat for
     * privateThreadId, launches it and closes this screen. Any other status, or a missing response
     * or data, shows the lost panel, using the server's title and text when they are non-empty,
     * and closes after five seconds.
     */
    public final void onConsultationFetched(ApiResponse<ConsultationOnDemand> response) {
        hideProgress();
        // If the responseMessage from chat api is success
        // redirect to the chat screen
        // else show the consultation lost view
        finishRunnable = new FinishRunnable();
        if (response != null && response.data != null) {
            if ("SUCCESS".equalsIgnoreCase(response.data.status)) {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntent(DeepLinks.homeIntent(this));
                Intent intent = new Intent();
                intent.setAction("com.priridex.droid.consult.action.PAID_THREADS_LIST");
                stackBuilder.addNextIntent(intent);
                Intent chatIntent;
                // VersionGate chooses between a chat launcher intent taking the thread id as a
                // string and one taking the id as is.
                if (VersionGate.isSupported()) {
                    chatIntent = ChatIntents.chatDetailLauncherIntent(this,
                            String.valueOf(response.data.privateThreadId));
                } else {
                    chatIntent = ChatIntents.newChatDetailIntent(this,
                            response.data.privateThreadId);
                }
                stackBuilder.addNextIntent(chatIntent);
                stackBuilder.startActivities();
                finish();
            } else {
                showConsultationLost();
                if (!AndroidUtils.isEmptyString(response.data.consultationLostTitle)) {
                    consultLostTitleView.setText(response.data.consultationLostTitle);
                }
                if (!AndroidUtils.isEmptyString(response.data.consultationLostText)) {
                    consultLostTextView.setText(response.data.consultationLostText);
                }
                handler.postDelayed(finishRunnable, 5000);
            }
        } else {
            showConsultationLost();
            handler.postDelayed(finishRunnable, 5000);
        }
    }

    public final void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    public final void showConsultationLost() {
        AnalyticsEvents.trackPingingViewed("Consultation Lost");
        consultLostView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    /**
     * Only "accept" gets a listener; reject and not responded are sent with a null listener, so no
     * result returns to this screen. Removing notRespondedRunnable afterwards stops the timeout
     * from sending a second response.
     */
    public final void handleResponse(String action) {
        stopRinging();

        ResponseListener<ConsultationOnDemand> responseListener = null;

        if ("accept".equals(action)) {
            AnalyticsEvents.trackPingingInteraction("Accept");
            responseListener = response -> {
                OnDemandNotificationActivity.this.onAcceptResult(response);
            };
        } else if ("reject".equals(action)) {
            AnalyticsEvents.trackPingingInteraction("Reject");
        } else if ("not responded".equals(action)) {
            AnalyticsEvents.trackPingingInteraction("Not Responded");
        }
        consultationController.requestOnDemand(notificationId, action, responseListener,
                receivedTime);
        handler.removeCallbacks(notRespondedRunnable);
    }

    /**
     * Disabling both buttons keeps a second tap from sending another response while an accept is
     * waiting for its result.
     */
    public final void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        acceptButton.setEnabled(false);
        rejectButton.setEnabled(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The power key is consumed here, and the flag it sets is read only by onStop.
        if (event.getKeyCode() == KeyEvent.KEYCODE_POWER) {
            powerPressed = true;
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Acts only if no button was tapped and the ring has not timed out. If the screen is still
        // on without a power press, the user left the screen: this is sent as a reject and the
        // activity closes. After a power press, or on a configuration change such as a rotation,
        // ringing stops but the request stays: the activity (or the one made again) keeps its
        // pending timeout.
        if ((powerManager.isScreenOn() || powerPressed) && !responded) {
            // If the screen turns off event was triggered
            // or if the power button was pressed
            // stop ringing
            stopRinging();
            if (!powerPressed && !isChangingConfigurations()) {
                // The screen is still on, so the user left this screen:
                // treat it as a reject
                handleResponse("reject");
                if (rippleBackground != null) {
                    rippleBackground.stopRipple();
                }
                finish();
            }
        }
        // Removing finishRunnable stops a pending five-second close from firing while the screen
        // is stopped.
        handler.removeCallbacks(finishRunnable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so a recreated activity can count down the remaining ring time rather than restart
        // it.
        outState.putString("received_time", receivedTime);
        outState.putLong("ring_duration", ringDuration);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearWindowFlags();
    }

    /**
     * Both fields are nulled after release, so later calls from onStop, the timeout or a button do
     * nothing.
     */
    public final void stopRinging() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
    }

    @Override
    public void onClick(View v) {
        // responded is set before handleResponse so the onStop that follows finish does not also
        // send a reject. Accept stays open behind the progress view until its result arrives,
        // while reject closes at once.
        showProgress();
        responded = true;
        int id = v.getId();
        if (id == ViewIds.btn_ondemand_accept) {
            handleResponse("accept");
        } else if (id == ViewIds.btn_ondemand_reject) {
            handleResponse("reject");
            finish();
        }
    }

    public final void clearWindowFlags() {
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    public class FinishRunnable implements Runnable {
        @Override
        public void run() {
            // Skips finish if the activity is already gone.
            if (AndroidUtils.isActivityAlive(OnDemandNotificationActivity.this)) {
                OnDemandNotificationActivity.this.finish();
            }
        }
    }

    /**
     * Posted by onCreate for the remaining ring time and removed by handleResponse; when it runs,
     * it reports the timeout and closes the screen.
     */
    public class NotRespondedRunnable implements Runnable {
        @Override
        public void run() {
            if (AndroidUtils.isActivityAlive(OnDemandNotificationActivity.this)) {
                // Set first, so the onStop that follows finish does not also send a reject.
                responded = true;
                handleResponse("not responded");
                finish();
            }
        }
    }
}
