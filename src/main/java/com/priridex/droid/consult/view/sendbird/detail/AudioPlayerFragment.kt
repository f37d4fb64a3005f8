/*
 * Plays one audio clip in a fragment, using the path passed in its arguments appended to a fixed
 * base URL. onAttach injects the header provider, and onViewCreated builds a PlayerManager tied to
 * the view lifecycle. It also wires the controls and starts playback at once. Each state the
 * player reports goes through renderState, which toggles the loading indicator, swaps the play
 * icon and shows toasts. Tapping the audio layout tears playback down and prepares it again.
 * onDestroyView stops and releases the player before the view goes away.
 */
package com.priridex.droid.consult.view.sendbird.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.priridex.coco.ui.MediaPlayerState
import com.priridex.coco.ui.PlayerManager
import g.n.a.h.s.extensions.getActivityHelper
import g.n.a.h.s.extensions.showToast
import g.n.a.h.s.extensions.viewBinding
import app.util.CrashLogger
import app.util.NetworkUtils
import com.priridex.droid.R
import com.priridex.droid.consult.databinding.LayoutChatDetailMediaPlaybackBinding
import app.consult.databinding.PlaybackControlsBinding
import app.session2.HeaderProvider
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/** Rendering and operation logic of the MediaPlayer */
class AudioPlayerFragment : Fragment(R.layout.layout_chat_detail_media_playback){

    /**
     * Bound to the fragment's root view, so it is usable only while a view exists.
     */
    private val binding by viewBinding(LayoutChatDetailMediaPlaybackBinding::bind)

    /**
     * Supplies the request headers handed to PlayerManager, so it must be injected before
     * onViewCreated runs.
     */
    @Inject
    lateinit var requestManager : HeaderProvider

    /**
     * Made in onViewCreated for each view: it reads viewLifecycleOwner, which exists only between
     * onCreateView and onDestroyView, and a view made again (the fragment shown again from the back
     * stack) has a new one. requestManager must already be injected; its headers are read then.
     */
    private lateinit var playerManager: PlayerManager

    /**
     * Inflated on first access and kept for the life of the fragment instance, so it survives when
     * the view is made again.
     */
    private val controllerBinding: PlaybackControlsBinding by lazy {
        PlaybackControlsBinding.inflate(layoutInflater)
    }

    /**
     * Read lazily after construction. requireArguments throws if no bundle was set, and the value
     * is null if the key is absent.
     */
    private val contentUrl by lazy {
        requireArguments().getString(CONTENT_URL)
    }

    companion object {
        private const val CONTENT_URL = "CONTENT_URL"
        const val TAG = "AudioPlayerFragment"
        private const val CONSULT_AUDIO_URL = "https://media.example/consult/voicecall/"

        /**
         * The only path shown that sets the CONTENT_URL argument the fragment later reads.
         */
        fun newInstance(
            contentUrl : String
        ) = AudioPlayerFragment().apply {
            arguments =  bundleOf(CONTENT_URL to contentUrl)
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so requestManager is set by the time
        // onViewCreated reads its headers.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Playback is stopped and released while the view and its lifecycle still exist.
        releasePlayback()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerManager = PlayerManager(
            "com.priridex.droid.common",
            requestManager.headers,
            viewLifecycleOwner.lifecycle
        )
        binding.audioLayout.visibility = View.VISIBLE
        binding.mediaPlayerView.also{
            it.showController()
        }
        controllerBinding.run {
            playButton.setOnClickListener {
                playerManager.play()
            }
            pauseButton.setOnClickListener {
                playerManager.pause()
            }
        }
        binding.audioLayout.setOnClickListener {
            restartPlayback()
        }

        // With no URL argument, nothing is prepared and the player stays idle.
        contentUrl?.let {
            playUrl(it)
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                    CrashLogger.isLoggable("Fragment back pressed invoked", TAG)
                    parentFragmentManager.popBackStack()
            }

        })
    }

    /**
     * Receives each state from the observer given to prepare. States not listed fall through to
     * else and change nothing.
     */
    private fun renderState(playerState: MediaPlayerState){
        when (playerState){
            MediaPlayerState.LOW_VOLUME -> {
                showToast(getString(R.string.call_low_volume))
            }
            MediaPlayerState.ERROR -> {
                showToast(getString(R.string.call_playback_failed))
                controllerBinding.loadingIndicator.visibility = View.GONE
                CrashLogger.logThrowable(Exception("Unable to play audio file ERROR"))
            }
            MediaPlayerState.BUFFERING -> {
                controllerBinding.loadingIndicator.visibility = View.VISIBLE
            }
            // Once ready, the spinner hides and the play icon is shown.
            MediaPlayerState.READY -> {
                controllerBinding.run {
                    playButton.setImageDrawable(
                        VectorDrawableCompat.create(
                            resources, R.drawable.vc_play_color_steel,
                            null
                        )
                    )
                    loadingIndicator.visibility = View.GONE
                }
            }
            // At the end of the clip the icon becomes a replay sign. Tapping the layout restarts
            // through restartPlayback.
            MediaPlayerState.COMPLETED -> {
                controllerBinding.playButton.setImageDrawable(
                    VectorDrawableCompat.create(
                        resources,
                        R.drawable.vc_replay_color_steel,
                        null
                    )
                )
            }
            MediaPlayerState.UNKNOWN_MEDIA -> {
                CrashLogger.logThrowable(Exception("Unable to play audio file UNKNOWN_MEDIA"))
            }
            else -> Unit
        }
    }

    /**
     * Stops and releases the current playback, then prepares the same argument URL again on the
     * same playerManager.
     */
    private fun restartPlayback(){
        playerManager.stop()
        playerManager.release()
        contentUrl?.let { playUrl(it) }
    }

    private fun playUrl(url : String){
        val networkUtils = NetworkUtils(context)
        // When offline, an error is shown and the method returns before prepare, so no state
        // reaches renderState.
        if (!networkUtils.isConnected()) {
            activity?.getActivityHelper()?.showError(getString(R.string.default_no_connection))
            return
        }
        val localUrl = buildAudioUrl(url)
        playerManager.prepare(
            contentUrl = localUrl,
            view = binding.mediaPlayerView,
            observer =  Observer { renderState(it) }
        )
        // Playback starts right after prepare, without waiting for a tap on the play button.
        playerManager.play()
    }

    /**
     * Plain concatenation with no separator added, for example "a.mp3" becomes CONSULT_AUDIO_URL
     * followed by "a.mp3".
     */
    private fun buildAudioUrl(audioUrl : String) : String{
        return CONSULT_AUDIO_URL + audioUrl
    }

    private fun releasePlayback() {
        playerManager.stop()
        playerManager.release()
    }


}
