/*
 * Groups the three views VideoChromeClient toggles around a full-screen custom view.
 */
package app.webview

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar

data class WebViewVideoLayouts(
    val frameOverlay: FrameLayout,
    val mainLayout: ViewGroup,
    val toolbar: Toolbar)
