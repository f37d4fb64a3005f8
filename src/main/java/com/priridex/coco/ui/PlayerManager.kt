package com.priridex.coco.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer

/**
 * Plays one recording at a time in a [MediaPlayerView]: the recording is fetched with the headers
 * given, naming the feature that asks for it, and playback follows the lifecycle given.
 */
class PlayerManager(
    private val feature: String,
    private val headers: Map<String, String>,
    private val lifecycle: Lifecycle
) {

    private var playerView: MediaPlayerView? = null

    /**
     * Points the view at the recording, to play from [position] (ms); states go to the observer.
     * The view holds one recording, so its only window is 0.
     */
    @JvmOverloads
    fun prepare(
        windowIndex: Int = 0,
        position: Long = 0L,
        contentUrl: String,
        view: MediaPlayerView,
        observer: Observer<MediaPlayerState>
    ) {
        playerView = view
        view.addHeaders(headers)
        view.addFeatureHeader(feature)
        view.addMediaSource(contentUrl)
        view.seekTo(position)
        view.initState(lifecycle) { observer.onChanged(it) }
    }

    fun play() {
        playerView?.play()
    }

    fun pause() {
        playerView?.pause()
    }

    fun stop() {
        playerView?.pause()
    }

    /** Frees the player; a later [prepare] starts over. */
    fun release() {
        playerView?.release()
        playerView = null
    }
}
