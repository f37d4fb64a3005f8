package app.common.ui

import com.priridex.droid.R

import android.app.Activity
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.ui.extensions.getColorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter

/**
 * Toolbar message component.
 */
class MessageBar(view: View?) {

    /**
     * All view references stay null when the view is null or the ids are missing. In that case
     * show() returns without doing anything.
     */
    private var root: View? = null
    private var messageView: TextView? = null
    private var actionButton: Button? = null
    private var iconView: ImageView? = null
    private var container: View? = null

    /**
     * Only show() sets this to true and only hide() clears it. After one persistent message, every
     * later timeout brings that message back.
     */
    private var persistent: Boolean = false
    /** Action text of the currently visible message. */
    private var actionText: String? = null
    /** Action listener of the currently visible message. */
    private var actionListener: View.OnClickListener? = null
    /**
     * These hold the colours and icon of the last persistent message, which redisplay() shows
     * again. A colour of zero means no colour was given.
     */
    private var backgroundColor: Int = 0
    private var textColor: Int = 0
    private var iconRes: Int = 0
    /** Flag representing type of message - Error or Success */
    private var isError: Boolean = false
    /** Handler and callback of the pending timeout, if any. */
    private var hideHandler: Handler? = null
    private var hideCallback: Runnable? = null

    /** Message text. */
    private var message: String = ""

    /**
     * This stays -1 when no view was passed, because only init reads the colours.
     */
    private var defaultBackgroundColor = -1

    private var defaultTextColor = -1

    companion object Factory {
        fun forActivity(activity: Activity) : MessageBar =
            MessageBar(activity.findViewById(android.R.id.content))

        /**
         * If the fragment's view does not exist yet, this returns a bar with no views, and later
         * calls on it do nothing.
         */
        fun forFragment(fragment: Fragment) : MessageBar =
            MessageBar(fragment.view)
    }

    /**
     * Initializer block.
     */
    init {
        view?.apply {
            messageView = findViewById(R.id.toolbar_message_text)
            actionButton = findViewById(R.id.toolbar_message_action)
            root = findViewById(R.id.toolbar_message)
            iconView = findViewById(R.id.toolbar_message_icon)

            defaultBackgroundColor = resources.getColorCompat(R.color.colorSecondary)
            defaultTextColor = resources.getColorCompat(R.color.white)
            // The container is optional. When it is present, its animation listeners make root
            // visible or gone instead of root's own listeners.
            container = findViewById(R.id.container)
        }
    }

    /**
     * Shows this message bar with the error message text.
     *
     * @param errorMessage  The message text shown in the error message bar.
     * @param actionText    The text for the error message bar's action button.
     * @param listener      The click listener for the error message bar's action button.
     * @param persistent    If true, the error message bar will persist until it is dismissed
     *                      by a call to [hide]
     * @param duration      The message duration in milliseconds. If [persistent]
     *                      is `true`, this value has no effect.
     */
    fun showError(errorMessage: String,
                  actionText: String? = null,
                  listener: View.OnClickListener? = null,
                  persistent: Boolean = false,
                  duration : Int = -1) {

        // The call is skipped only when the bar is visible, shows the same text, and already shows
        // an error. The same text shown as a warning or success gets replaced.
        if (isShowing() && isSameMessage(errorMessage, actionText, true)) {
            return
        }
        show(errorMessage, actionText, listener,
            defaultBackgroundColor,
            defaultTextColor,
            persistent, duration,
            R.drawable.vc_error_circle)

        // This is set after show() returns, so during show() it still describes the previous
        // message.
        isError = true
    }

    /**
     * Shows this message bar with the warning warnMessage text.
     *
     * @param warnMessage  The warnMessage text shown in the warning message bar.
     * @param actionText    The text for the warning message bar's action button.
     * @param listener      The click listener for the warning message bar's action button.
     * @param persistent    If true, the warning message bar will persist until it is dismissed
     *                      by a call to [hide]
     * @param duration      The message duration in milliseconds. If [persistent]
     *                      is `true`, this value has no effect.
     */
    fun showWarning(warnMessage: String,
                  actionText: String? = null,
                  listener: View.OnClickListener? = null,
                  persistent: Boolean = false,
                  duration : Int = -1) {

        if (isShowing() && isSameMessage(warnMessage, actionText, false)) {
            return
        }
        show(warnMessage, actionText, listener,
            defaultBackgroundColor,
            defaultTextColor,
            persistent, duration,
            R.drawable.vc_warn_circle)

        isError = false
    }

    /**
     * Shows this message bar with the success message text.
     *
     * @param message       The message text shown in the success message bar.
     * @param actionText    The text for the success message bar's action button.
     * @param listener      The click listener for the success message bar's action button.
     * @param persistent    If true, the success message bar will persist until it is dismissed
     *                      by a call to [hide]
     * @param showIcon      If true, icon will be visible along with the message.
     * @param duration      The message duration in milliseconds. If [persistent]
     *                      is `true`, this value has no effect.
     */
    fun showSuccess(message: String,
                    actionText: String? = null,
                    listener: View.OnClickListener? = null,
                    persistent: Boolean = false,
                    showIcon: Boolean = true,
                    duration : Int = -1) {

        // If the message is already visible, fail fast.
        if (isShowing() && hasSameText(message, actionText)) {
            // Unlike errors and warnings, the type is not compared here. A success with the same
            // text as a visible error is dropped.
            return
        }
        //set icon
        val iconRes = if (showIcon) R.drawable.vc_success_circle else -1
        // Otherwise, show the message.
        show(message, actionText, listener,
            defaultBackgroundColor,
            defaultTextColor,
            persistent, duration, iconRes)

        isError = false
    }

    /**
     * Shows error message with some defaults
     *
     * @param errorMessage message to be displayed
     */
    fun showError(errorMessage: String) {
        // Each overload fills in one more default until the five-parameter showError is reached:
        // no action, not persistent, duration -1.
        showError(errorMessage, null, null)
    }

    /**
     * Shows success message with some defaults
     *
     * @param message message to be displayed
     */
    fun showMessage(message: String) {
        showSuccess(message)
    }

    /**
     * Shows error message with defaults
     *
     * @param errorMessage message to be displayed
     * @param actionText for action button text
     * @param listener for action button click listener
     */
    fun showError(errorMessage: String,
                  actionText: String?,
                  listener: View.OnClickListener?) {
        showError(errorMessage, actionText, listener, false)
    }

    /**
     * Shows error message with defaults
     *
     * @param errorMessage message to be displayed
     * @param actionText for action button text
     * @param listener for action button click listener
     * @param persistent should persist or not ?
     */
    fun showError(errorMessage: String, actionText: String?,
                  listener: View.OnClickListener?,
                  persistent: Boolean) {
        showError(errorMessage, actionText, listener, persistent, -1)
    }

    /**
     * Shows warning message with defaults
     *
     * @param warnMessage message to be displayed
     * @param actionText for action button text
     * @param listener for action button click listener
     * @param persistent should persist or not ?
     */
    fun showWarning(warnMessage: String, actionText: String?,
                  listener: View.OnClickListener?,
                  persistent: Boolean) {
        showWarning(warnMessage, actionText, listener, persistent, -1)
    }

    /**
     * Shows Success message with defaults
     *
     * @param message message to be displayed
     * @param actionText for action button text
     * @param listener for action button click listener
     * @param persistent should persist or not ?
     */
    fun showMessage(message: String,
                    actionText: String?,
                    listener: View.OnClickListener?,
                    persistent: Boolean) {
        showSuccess(message, actionText, listener, persistent)
    }

    /**
     * Shows Success message with defaults
     *
     * @param message message to be displayed
     * @param actionText for action button text
     * @param listener for action button click listener
     * @param persistent should persist or not ?
     * @param showIcon should show an icon ?
     */
    fun showMessage(message: String,
                    actionText: String?,
                    listener: View.OnClickListener?,
                    persistent: Boolean,
                    showIcon : Boolean) {
        showSuccess(message, actionText, listener, persistent, showIcon)
    }

    // The names the callers use for the methods above.
    @JvmOverloads
    fun showErrorMessage(errorMessage: String, actionText: String? = null,
                         listener: View.OnClickListener? = null, persistent: Boolean = false) =
        showError(errorMessage, actionText, listener, persistent)

    fun showSuccessMessage(message: String) = showMessage(message)

    /** A short-lived note that work (e.g. a sync) is under way. */
    fun showProgress(message: String) = showMessage(message)

    @JvmOverloads
    fun showMessageWithAction(message: String, actionText: String?,
                              listener: View.OnClickListener?, persistent: Boolean = false) =
        showMessage(message, actionText, listener, persistent)

    /** A note about reminders, in the warning colours so it stands apart from the other notes. */
    fun showReminderActionMessage(message: String, actionText: String?,
                                  listener: View.OnClickListener?, persistent: Boolean) =
        showWarning(message, actionText, listener, persistent)

    @JvmOverloads
    fun showActionMessage(message: String, actionText: String?,
                          listener: View.OnClickListener?, persistent: Boolean = false) =
        showMessage(message, actionText, listener, persistent)

    @JvmOverloads
    fun showSnackbar(message: String, actionText: String? = null,
                     listener: View.OnClickListener? = null, persistent: Boolean = false) =
        showMessage(message, actionText, listener, persistent)

    fun showInfo(message: String) = showMessage(message)

    @JvmOverloads
    fun showDialog(message: String, actionText: String? = null, listener: View.OnClickListener? = null,
                   persistent: Boolean = false, showIcon: Boolean = true) =
        showSuccess(message, actionText, listener, persistent, showIcon)

    @JvmOverloads
    fun showInfoDialog(message: String, actionText: String? = null, listener: View.OnClickListener? = null,
                       persistent: Boolean = false) =
        showMessage(message, actionText, listener, persistent)

    fun showActionDialog(message: String, actionText: String?, listener: View.OnClickListener?, persistent: Boolean) =
        showMessage(message, actionText, listener, persistent)

    /** The default state has no message to show. */
    fun showDefaultDialog() = hide()

    fun showRetrySnackbar(errorMessage: String, actionText: String?, listener: View.OnClickListener?) =
        showError(errorMessage, actionText, listener)

    fun showPersistentMessage(errorMessage: String, actionText: String?,
                              listener: View.OnClickListener?, persistent: Boolean) =
        showError(errorMessage, actionText, listener, persistent)

    fun dismissPersistentMessage() = hide()

    fun hideMessage() = hide()

    fun hideErrorMessage() = hide()

    /**
     * A colour of 0, an icon of -1 and a blank message all mean "not given", and the previous
     * colour, icon state or text stays on screen.
     */
    private fun show(message: String, actionText: String?, listener: View.OnClickListener?,
                     backgroundColor: Int, textColor: Int, persistent: Boolean, duration: Int,
                     icon: Int) {
        // If views aren't initialized, fail fast.
        val rootView = root ?: return
        val textView = messageView
        val actionBtn = actionButton
        val imageView = iconView

        // Set the message text if valid. If not, keep the last valid message.
        if (!message.isBlank()) {
            // If the message bar is persistent, update the last known "good" message.
            if (persistent) {
                // Only persistent messages are stored, because redisplay() restores just those
                // after a transient message times out.
                this.message = message
            }
            textView?.text = message
        }

        // Set the click listener if valid. If not, unregister the previous one.
        if (listener != null) {

            // Update the message bar info, only if this message is to be made persistent.
            if (persistent) {
                this.actionText = actionText
                this.actionListener = listener
            }

            actionBtn?.visibility = View.VISIBLE

            // Set the message bar's action text and listener on the action button.
            actionBtn?.text = actionText
            actionBtn?.setOnClickListener(listener)
        }
        else {
            // Unregister previous listener.
            actionBtn?.setOnClickListener(null)
            if (persistent) {
                this.actionText = null
                this.actionListener = null
            }
            // Without a listener the button is hidden and cleared, even if actionText was passed.
            actionBtn?.visibility = View.GONE
            actionBtn?.text = ""
        }

        // Set the background color if valid. If not, keep the last valid color.
        if (backgroundColor != 0) {

            if (persistent) {
                this.backgroundColor = backgroundColor
            }

            rootView.setBackgroundColor(backgroundColor)
        }

        // Set the text color if valid. If not, keep the last valid color.
        if (textColor != 0) {

            if (persistent) {
                this.textColor = textColor
            }

            textView?.setTextColor(textColor)
        }

        // Update the icon if there is one
        if (imageView != null) {
            // Keep a reference to this icon
            if (persistent) {
                this.iconRes = icon
            }
            // An icon of -1 hides the image. showSuccess passes -1 when showIcon is false.
            if (-1 != icon) {
                imageView.setImageResource(icon)
                imageView.visibility = View.VISIBLE
            }
            else {
                imageView.visibility = View.GONE
            }
        }

        // If the message is to be made persistent, indicate it so
        if (persistent) {
            // This is never reset to false here, so a transient message shown after a persistent
            // one does not erase it.
            this.persistent = true
        }

        // Finally, animate the message bar into view.
        animateIn()

        // A newer message removes the timeout of the previous one.
        hideCallback?.let { hideHandler?.removeCallbacks(it) }
        hideCallback = null

        // If the message is not persistent, hide the message bar after the default duration.
        if (!persistent) {
            val hideRunnable = Runnable { redisplay() }
            // Handler() binds to the calling thread's Looper. The show methods must therefore run
            // on a thread that has one.
            val handler = Handler()
            hideHandler = handler
            hideCallback = hideRunnable
            // A duration of -1 means the 2000 ms default; for example, 3500 waits 3.5 s. A newer
            // message removes the posted callback.
            handler.postDelayed(hideRunnable, if (duration == -1)
                2000L else duration.toLong())
        }
    }

    /**
     * Hide and stop displaying message bar
     */
    fun hide() {
        // This does nothing when the bar is not visible, so the stored persistent message survives
        // a hide() on a hidden bar.
        if (isShowing()) {
            // Clearing the persistent state here stops pending timeouts from bringing the message
            // back through redisplay().
            message = ""
            actionListener = null
            actionText = ""
            persistent = false
            isError = false
            animateOut()
        }
    }

    /**
     * Animate this view in. By "in", we mean that animate the view from above its current position,
     * to its current position.
     */
    fun animateIn() {
        root?.apply {
            // Root starts one full height above its place and fully transparent. For example, a 48
            // px bar starts at translationY -48.
            translationY = -height.toFloat()
            alpha = 0f
        }

        // This throws when root is null. show() checks root first, but a direct call on a bar
        // without views fails.
        root!!.let {
            ViewCompat.animate(it).apply {
                translationY(0f)
                alpha(1f)
                setInterpolator(ViewLocationHelper.interpolator)
                setDuration(500L)
                setListener(object : ViewPropertyAnimatorListenerAdapter() {
                    override fun onAnimationEnd(view: View) {

                    }

                    override fun onAnimationStart(view: View) {
                        // Without a container, this listener makes root visible. With a container,
                        // ShowOnEndListener on the container does it instead.
                        if (container == null)
                            root?.visibility = View.VISIBLE
                    }
                })
                start()
            }
            container?.let {cont ->
                ViewCompat.animate(cont).apply {
                    translationY(0f)
                    setInterpolator(ViewLocationHelper.interpolator)
                    setDuration(500L)
                    setListener(ShowOnEndListener(it))
                    start()
                }
            }
        }

    }

    /**
     * Animate this view out. By "out", we mean that animate the view to follow its current
     * position, by animating it up to above it.
     */
    fun animateOut() {
        root?.let {

            ViewCompat.animate(it).apply {
                translationY(-it.height.toFloat())
                alpha(0f)
                setInterpolator(ViewLocationHelper.interpolator)
                setDuration(500L)
                // HideIfIdleListener hides root only when there is no container. Otherwise
                // HideOnStartListener on the container hides it.
                setListener(HideIfIdleListener(it, this@MessageBar))
                start()
            }

            container?.let {cont ->
                ViewCompat.animate(cont).apply {
                    // The container moves by root's height, not its own, so both travel the same
                    // distance.
                    translationY(-it.height.toFloat())
                    setInterpolator(ViewLocationHelper.interpolator)
                    setDuration(500L)
                    setListener(HideOnStartListener(it))
                    start()
                }
            }
        }
    }

    /**
     * Indicates if the [message] and [actionText] texts are the same as the shown ones.
     *
     * @param message The new message to be shown.
     * @param actionText The new action text to be shown.
     * @return If the shown message is not blank, whether it equals [message] and, when the
     * shown action text is not blank, whether that equals [actionText] too.
     * False otherwise.
     */
    fun hasSameText(message: String?, actionText: String?): Boolean {

        val currMessage = messageView?.text
        val currActionText = actionButton?.text

        // Same message or action text, and the shown one is not blank.
        var result = false

        // A blank shown message never matches, so an empty bar never counts as a duplicate.
        if (currMessage != null && !currMessage.isBlank()) {
            result = currMessage == message
        }

        // When an action text is shown, it must match as well. For
        // example, shown "Saved"/"Undo" against new "Deleted"/"Undo" returns false.
        if (currActionText != null && !currActionText.isBlank()) {
            result = result && currActionText == actionText
        }

        return result
    }

    /**
     * Indicates if the [message] and [actionText] are the same as the current ones and
     *  the message type matches [isError].
     *
     * @param message The new message to be shown.
     * @param actionText The new action text to be shown.
     * @return True if [hasSameText] holds and [isError] matches the current message type.
     * False otherwise.
     */
    fun isSameMessage(message: String?, actionText: String?, isError: Boolean): Boolean {
        return hasSameText(message, actionText) && isError == this.isError
    }

    /**
     * Indicates if the error message bar is currently visible.
     *
     * @return True if this message bar is currently visible.
     */
    fun isShowing(): Boolean {
        // This depends only on root's visibility, so a bar without views always reports false.
        return root?.visibility == View.VISIBLE
    }

    /**
     * Redisplays toolbar message once its original display call times out.
     */
    fun redisplay() {
        // This always animates out. Only a stored persistent message is shown again, and it gets
        // no new timeout because it is persistent.
        animateOut()
        if (persistent) {
            show(message, actionText, actionListener,
                backgroundColor, textColor,
                persistent = true,
                duration = -1, icon = iconRes)
        }
    }

    /**
     * Animation listener that makes the message bar view visible.
     */
    class ShowOnEndListener(private val root: View) : ViewPropertyAnimatorListenerAdapter() {

        override fun onAnimationEnd(view: View) {

        }

        /**
         * Root is made visible from onAnimationStart here. With a container, this is the only place root becomes
         * visible during animateIn.
         */
        override fun onAnimationStart(view: View) {
           root.visibility = View.VISIBLE
        }
    }

    /**
     * Animation listener that hides the message bar view
     * when there is no container.
     */
    class HideIfIdleListener(private val root: View,
                             private val messageBar: MessageBar) : ViewPropertyAnimatorListenerAdapter() {

        override fun onAnimationEnd(view: View) {
            view?.apply {
                height
                if (messageBar.container == null)
                    root.visibility = View.GONE
            }
        }

        override fun onAnimationStart(view: View) {

        }
    }

    /**
     * Animation listener that hides the message bar view.
     */
    class HideOnStartListener(private val root: View) : ViewPropertyAnimatorListenerAdapter() {

        /**
         * Root is hidden from onAnimationEnd, the same callback HideIfIdleListener uses when there is no
         * container.
         */
        override fun onAnimationEnd(view: View) {
            root.visibility = View.GONE
        }

        override fun onAnimationStart(view: View) {
            //Not used
        }
    }
}
