/*
 * Plays a chat message's voice recording in a player panel that is inflated from a view stub the
 * first time it is needed. enqueue checks connectivity, inflates and shows the panel, looks up the
 * player controls, creates a PlayerManager if none exists, prepares it with a URL built from the
 * message's contentUrl plus the message's saved window index and position, and starts playback.
 * Player state changes come back through onPlayerStateChanged, which swaps the play button icon,
 * toggles the loading view and reports errors. releasePlayer stops and frees the manager and hides
 * the panel; isEmpty, clear and a tap on the panel itself all end up there.
 */
package app.consult.chat.attachment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.priridex.coco.ui.MediaPlayerState;
import com.priridex.coco.ui.MediaPlayerView;
import com.priridex.coco.ui.PlayerManager;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage;

import g.n.a.h.s.extensions.ActivityExtensionsKt;

import app.util.CrashLogger;
import app.util.NetworkUtils;
import app.chat.DrawableIds;
import app.client.core.consult.StringIds;
import app.client.core.consult.ViewIds;
import app.session2.HeaderProvider;

public class AudioPlayerView implements ChatMessageQueue, View.OnClickListener {
    public AppCompatActivity activity;
    public ViewStub audioStub;
    public View audioLayout;
    public MediaPlayerView playerView;
    public ImageButton playButton;
    public View loadingView;
    public PlayerManager playerManager;
    /**
     * Holds the map returned by the header provider's getHeaders(); it is passed as is to every
     * PlayerManager this class creates.
     */
    public ArrayMap<String, String> urlCache;


    public AudioPlayerView(AppCompatActivity activity,
                           HeaderProvider headerProvider) {
        this.activity = activity;
        // Only the stub is looked up here; the panel it stands for is inflated on the first
        // enqueue.
        this.audioStub = activity.findViewById(ViewIds.audio_layout);
        this.urlCache = headerProvider.getHeaders();
    }

    @Override
    public boolean isEmpty() {
        // Returns true only when a visible panel was found and dismissed; with no panel or a
        // hidden one it changes nothing and returns false.
        if (audioLayout != null && audioLayout.getVisibility() == View.VISIBLE) {
            releasePlayer();
            return true;
        }
        return false;
    }

    @Override
    public void enqueue(FirebaseChatMessage message) {
        final NetworkUtils connectivity = new NetworkUtils(activity);
        // When offline an error is shown and the method returns before the panel is inflated or a
        // player is built.
        if(!connectivity.isConnected()) {
            ActivityExtensionsKt.getActivityHelper(activity)
                    .showError(activity.getString(StringIds.default_no_connection));
            return;
        }
        // A ViewStub can be inflated only once, since inflation replaces it in the layout, so the
        // inflated panel is kept and reused by every later call.
        if (audioLayout == null) {
            audioLayout = audioStub.inflate();
            // Taps on the panel reach onClick, where the audio_layout branch releases the player.
            audioLayout.setOnClickListener(this);
        }
        audioLayout.setVisibility(View.VISIBLE);
        // Runs before the player is prepared because the state callback relies on playButton and
        // loadingView being set.
        bindViews();
        // releasePlayer sets this field to null, so the next message after a dismissal gets a
        // fresh manager while back-to-back calls reuse the same one.
        if (playerManager == null) {
            playerManager = new PlayerManager("com.priridex.droid.consult",
                    urlCache, activity.getLifecycle());
        }
        playerManager.prepare(message.currentWindowIndex,
                message.currentPosition, buildAudioUrl(message.contentUrl), playerView, this::onPlayerStateChanged);
        playerManager.play();
    }

    /**
     * Appends the id to a fixed base without encoding, so id "abc" yields
     * ".../consult/voicecall/abc".
     */
    public final String buildAudioUrl(String id) {
        return "https://voice.example/consult/voicecall/" + id;
    }

    @Override
    public void clear() {
        releasePlayer();
        if (audioLayout != null) {
            audioLayout.setVisibility(View.GONE);
        }
    }

    public final void bindViews() {
        playerView = activity.findViewById(ViewIds.mediaPlayerView);
        playButton = activity.findViewById(ViewIds.exo_play);
        playButton.setOnClickListener(this);
        loadingView = activity.findViewById(ViewIds.exo_loading);
        playerView.showController();
        View pauseButton = activity.findViewById(ViewIds.exo_pause);
        pauseButton.setOnClickListener(this);
    }

    /**
     * READY shows the play icon and hides loading, COMPLETED shows the replay icon, BUFFERING
     * shows loading, LOW_VOLUME only toasts, ERROR toasts, hides loading and logs, and
     * UNKNOWN_MEDIA only logs, leaving the loading view as it was; other states are ignored.
     */
    public final void onPlayerStateChanged(MediaPlayerState state) {
        switch (state) {
            case READY:
                playButton.setImageDrawable(VectorDrawableCompat.create(activity.getResources(),
                        DrawableIds.vc_play_color_steel, null));
                loadingView.setVisibility(View.GONE);
                break;
            case COMPLETED:
                playButton.setImageDrawable(VectorDrawableCompat.create(activity.getResources(),
                        DrawableIds.vc_replay_color_steel, null));
                break;
            case BUFFERING:
                loadingView.setVisibility(View.VISIBLE);
                break;
            case LOW_VOLUME:
                Toast.makeText(activity, activity.getString(StringIds.call_low_volume),
                        Toast.LENGTH_SHORT).show();
                break;
            case ERROR:
                Toast.makeText(activity, activity.getString(StringIds.call_playback_failed),
                        Toast.LENGTH_SHORT).show();
                loadingView.setVisibility(View.GONE);
                CrashLogger.logThrowable(new Exception("Unable to play audio file ERROR"));
                break;
            case UNKNOWN_MEDIA:
                CrashLogger.logThrowable(new Exception("Unable to play audio file UNKNOWN_MEDIA"));
                break;
        }
    }


    public final void releasePlayer() {
        if (playerManager != null) {
            // The player is stopped before release, and the field is cleared afterwards so a
            // second call finds no manager and only hides the panel again.
            playerManager.stop();
            playerManager.release();
        }
        if (audioLayout != null) {
            audioLayout.setVisibility(View.GONE);
        }
        playerManager = null;
    }

    @Override
    public void onClick(View v) {
        // Play and pause forward to the current manager, which enqueue creates.
        int id = v.getId();
        if (id == ViewIds.exo_play) {
            playerManager.play();
        } else if (id == ViewIds.exo_pause) {
            playerManager.pause();
        } else if (id == ViewIds.audio_layout) {
            releasePlayer();
        }
    }
}
