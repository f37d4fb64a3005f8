/*
 * Drawable resource ids for the video toggle in its enabled and disabled states, defaulting to the
 * video drawables.
 */
package com.priridex.feature.consult.video.data.entity

import app.consult.video.ui.resources.Drawables

data class VideoIcon(
    override val iconEnabled: Int = Drawables.ic_video_enabled,
    override val iconDisabled: Int = Drawables.ic_video_disabled
) : Icon
