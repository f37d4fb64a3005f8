package com.priridex.coco.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The player of a call recording on the call detail screen (the view the call detail binding
 * holds). Its playback members come with the screen that drives them.
 */
class MediaPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
