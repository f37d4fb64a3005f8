package com.priridex.coco.ui

/** What a [MediaPlayerView] reports while it loads and plays its recording. */
enum class MediaPlayerState {
    BUFFERING,
    READY,
    COMPLETED,
    ERROR,
    LOW_VOLUME,
    UNKNOWN_MEDIA
}
