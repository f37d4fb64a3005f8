/*
 * Runs a looping fade-and-shrink animation over a list of dot views, with each dot starting later
 * than the one before so they pulse in turn. The class registers itself with the given Lifecycle
 * when it is built. startDotAnimations builds and starts the animation only when the lifecycle is
 * at least STARTED. onStop ends the animation and records whether it was running, and onStart
 * restarts it only in that case. The AnimatorSet is created lazily, so stop and onStop can tell
 * whether any animation was ever built without creating one.
 */
package com.priridex.feature.chats.sendbird.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class TypingIndicator(
    private val mImageViewList: List<View>,
    private val mAnimDuration: Int,
    private val lifecycle: Lifecycle
) : DefaultLifecycleObserver {
    init {
        lifecycle.addObserver(this)
    }
    private val lazyAnimSet = lazy { AnimatorSet() }
    private val animSet by lazyAnimSet
    private fun getAnimatorSet() = animSet

    // Set at ON_STOP when the dots were animating, so ON_START starts them again.
    private var restartOnStart = false

    override fun onStart(owner: LifecycleOwner) {
        if (restartOnStart) getAnimatorSet().start()
        restartOnStart = false
    }

    override fun onStop(owner: LifecycleOwner) {
        // This must be read before stop(), because end() stops the set and isStarted would then
        // read false.
        restartOnStart = lazyAnimSet.isInitialized() && getAnimatorSet().isStarted
        stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        if (!lazyAnimSet.isInitialized()) return
        getAnimatorSet().end()
    }

    fun startDotAnimations() {
        // Below STARTED nothing is built or started, and restartOnStart stays unchanged, so a call
        // made while stopped is not replayed later by onStart.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        var curDelay = 0L
        mImageViewList.forEachIndexed { index, dot ->
            val anim1 = ObjectAnimator.ofFloat(dot, "alpha", 1f, 0.5f).apply {
                duration = mAnimDuration.toLong()
                interpolator = AccelerateDecelerateInterpolator()
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }

            val anim2scaleX = ObjectAnimator.ofFloat(dot, "scaleX", 1f, 0.7f).apply {
                duration = mAnimDuration.toLong()
                interpolator = AccelerateDecelerateInterpolator()
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }

            val anim3scaleY = ObjectAnimator.ofFloat(dot, "scaleY", 1f, 0.7f).apply {
                duration = mAnimDuration.toLong()
                interpolator = AccelerateDecelerateInterpolator()
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }

            // The alpha animator starts curDelay ms after the set begins, and both scale animators
            // are tied to it, so a dot's fade and shrink stay in step.
            getAnimatorSet().play(anim1).after(curDelay)
            getAnimatorSet().play(anim2scaleX).with(anim1)
            getAnimatorSet().play(anim3scaleY).with(anim1)

            // Next dot's delay grows by a step that uses integer division. For example, 600 ms and
            // 3 dots give a step of 600 / 2 + 500 = 800 ms.
            curDelay += (mAnimDuration / (mImageViewList.size - 1)) + 500L
        }
        // Every animator repeats forever in reverse mode, so the set keeps running until stop or
        // onStop ends it.
        getAnimatorSet().start()
    }
}
