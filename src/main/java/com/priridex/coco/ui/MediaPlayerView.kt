/*
 * Plays one remote recording in a MediaPlayer that is created only on the first play after a
 * source is set. Callers set headers, source and start position before that, since setDataSource
 * reads them when the player is made, and addMediaSource drops any earlier player. The player and
 * the prepared flag are the shared state: with no player, play starts a prepare; once prepared, it
 * resumes; while a prepare is pending, it does nothing. Errors and release clear both, so the next
 * play fetches again.
 */
package com.priridex.coco.ui

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.priridex.droid.R

/**
 * The player of a recording (a call recording on the call detail screen): play and pause
 * buttons and a loading spinner. The recording is fetched from the source given, with the headers
 * given, when first played; states go to the listener given to [initState], and the player pauses
 * and is released with that lifecycle.
 */
class MediaPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Sent with the fetch; changes made after the player exists take effect only after the next
     * release.
     */
    private val headers = HashMap<String, String>()
    private var source: String? = null
    private var player: MediaPlayer? = null
    /**
     * True only from onPrepared until release; start and pause act on the player only while it is
     * set.
     */
    private var prepared = false
    private var startPosition = 0L
    private var listener: ((MediaPlayerState) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_media_player, this, true)
    }

    fun addHeaders(headers: Map<String, String>) {
        this.headers.putAll(headers)
    }

    /** Names the app asking for the recording. */
    fun addFeatureHeader(feature: String) {
        headers[FEATURE_HEADER] = feature
    }

    fun addMediaSource(url: String) {
        source = url
        // A new source makes the old player stale; releasing it lets the next play prepare the new
        // one.
        release()
    }

    /** Where playback of the source starts, in milliseconds. */
    fun seekTo(position: Long) {
        startPosition = position
    }

    fun initState(lifecycle: Lifecycle, listener: (MediaPlayerState) -> Unit) {
        this.listener = listener
        lifecycle.addObserver(this)
    }

    fun play() {
        val url = source ?: return
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // A muted music stream is reported but does not stop playback.
        if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) report(MediaPlayerState.LOW_VOLUME)
        val current = player
        if (current != null && prepared) {
            current.start()
            showPlaying(true)
            return
        }
        // A player that is not yet prepared means prepareAsync is still running, so a second tap
        // waits for it instead of starting another fetch.
        if (current != null) return
        report(MediaPlayerState.BUFFERING)
        MediaPlayer().also { player = it }.apply {
            setOnPreparedListener {
                prepared = true
                report(MediaPlayerState.READY)
                // Seeks before starting so playback begins at startPosition; for example, 30000
                // starts 30 seconds in.
                it.seekTo(startPosition.toInt())
                it.start()
                showPlaying(true)
            }
            setOnCompletionListener {
                showPlaying(false)
                report(MediaPlayerState.COMPLETED)
            }
            // Returning true marks the error handled, so no completion callback follows; an
            // unsupported code in either argument reports UNKNOWN_MEDIA.
            setOnErrorListener { _, what, extra ->
                this@MediaPlayerView.release()
                val unknown = what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED || extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED
                report(if (unknown) MediaPlayerState.UNKNOWN_MEDIA else MediaPlayerState.ERROR)
                true
            }
            try {
                setDataSource(context, Uri.parse(url), headers)
                prepareAsync()
            } catch (e: Exception) {
                this@MediaPlayerView.release()
                report(MediaPlayerState.ERROR)
            }
        }
    }

    fun pause() {
        // Calls pause only on a prepared, playing player, but the buttons switch to play in every
        // case.
        player?.takeIf { prepared && it.isPlaying }?.pause()
        showPlaying(false)
    }

    /** Shows the play control, ready for the user. */
    fun showController() {
        showPlaying(false)
    }

    override fun onPause(owner: LifecycleOwner) {
        pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
        // Removing itself means the lifecycle keeps no reference to the view after destroy.
        owner.lifecycle.removeObserver(this)
    }

    fun release() {
        player?.release()
        player = null
        prepared = false
    }

    private fun showPlaying(playing: Boolean) {
        findViewById<ImageButton>(R.id.exo_play).visibility = if (playing) View.GONE else View.VISIBLE
        findViewById<ImageButton>(R.id.exo_pause).visibility = if (playing) View.VISIBLE else View.GONE
    }

    private fun report(state: MediaPlayerState) {
        listener?.invoke(state)
    }

    private companion object {
        const val FEATURE_HEADER = "X-Feature"
    }
}
