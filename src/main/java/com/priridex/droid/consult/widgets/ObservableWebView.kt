/*
 * A WebView that reports each scroll change to one optional callback. onScrollChanged lets WebView
 * handle the scroll first, then passes on the new and old horizontal and vertical offsets. With no
 * callback set, nothing extra happens. Setting a new callback replaces the old one, and passing
 * null stops the reports.
 */
package com.priridex.droid.consult.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView : WebView {

    private var onScrollChangedCallback: ScrollChangedCallback? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedCallback?.onScrolled(l, t, oldl, oldt)
    }

    fun getOnScrollChangedCallback(): ScrollChangedCallback? {
        return onScrollChangedCallback
    }

    fun setOnScrollChangedCallback(onScrollChangedCallback: ScrollChangedCallback?) {
        this.onScrollChangedCallback = onScrollChangedCallback
    }

    interface ScrollChangedCallback {
        fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
