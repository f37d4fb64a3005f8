/*
 * Sets up a screen's toolbar, including its custom title and subtitle views and an optional action
 * button, and sets the window's system bar colours and layout flags. Many public methods are
 * aliases that end in setupToolbarWithButton and then setupToolbar. setupToolbar installs the
 * toolbar as the support action bar, sets the up icon and its back handling, and writes the title
 * into the custom title view. The button keeps its text and listener across calls until they are
 * replaced or cleared by clearSubtitleAndButton. Views are found lazily under the given root view,
 * and the companion takes that root from an activity's content frame or a fragment's view.
 */
package com.priridex.droid.common.ui

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.common.ui.AttrResources
import app.common.ui.DrawableRes
import app.common.ui.FontLoader
import app.common.ui.StringIds
import app.common.ui.ViewIds

/**
 * The activity may be null; then the action bar and window calls are skipped, but the lookups and
 * changes on views under view still run.
 */
class ToolbarHelper(
    val activity: AppCompatActivity?,
    val view: View
) {

    fun setSubtitle(
        title: String?,
        subtitle: String?
    ) {
        // Passes no button title or listener, so the button keeps whatever an earlier call gave
        // it.
        setSubtitleAndButton(title, subtitle)
    }

    fun setSubtitleAndButton(
        title: String? = null,
        subtitle: String? = null,
        btnTitle: String? = null,
        listener: View.OnClickListener? = null
    ) {
        // The subtitle view is made visible even when subtitle is null, in which case it shows
        // empty.
        toolbarSubtitle?.apply {
            text = subtitle
            visibility = View.VISIBLE
            typeface = FontLoader.getTypeface(view.context, 4)
        }

        // Back navigation is always on here, with the default back icon.
        setupToolbarWithButton(title, btnTitle, listener, true)
    }

    fun hideButton() {
        button?.visibility = View.GONE
    }

    fun setTitle(title: String) {
        // The elvis branch only runs when the layout has no custom title view, because setText
        // returns Unit and never null; the title then goes to the activity.
        toolbarTitle?.setText(title) ?: activity?.setTitle(title)
    }

    @TargetApi(21)
    fun applyStatusBarColor() {
        // Resolves AttrResources.colorPrimary as a colour resource and paints both the status bar
        // and the navigation bar with it, or does nothing when there is no activity or window.
        activity?.window?.also { window ->
            @SuppressLint("ResourceType") val primary = ResourcesCompat.getColor(
                view.resources,
                AttrResources.colorPrimary,
                null
            )

            window.apply {
                // The window only draws the bar colours set next while this flag is on.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = primary
                navigationBarColor = primary
            }
        }
    }

    /** Lays the content out behind a transparent status bar. */
    fun applyFullScreenLayout() {
        activity?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = android.graphics.Color.TRANSPARENT
            // OR-ing keeps flags that are already set, while LAYOUT_STABLE and LAYOUT_FULLSCREEN
            // let content extend under the status bar.
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /** Dark status bar icons, for a light background (API 23+). */
    @TargetApi(23)
    fun applyLightStatusBar() {
        activity?.window?.decorView?.apply {
            // OR-ing keeps the other visibility flags, such as the fullscreen layout flags set
            // above.
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun setTitleWithButton(
        title: String? = null,
        btnTitle: String? = null,
        listener: View.OnClickListener? = null,
        @androidx.annotation.DrawableRes icon: Int = DrawableRes.vc_cross_color_white
    ) {
        // This is the same as setupToolbarWithButton with back enabled, but the default up icon is
        // the cross instead of the back arrow.
        setupToolbarWithButton(title, btnTitle, listener, true, icon)
    }

    fun clearSubtitleAndButton() {
        // Calling with all nulls gives an empty title and the back arrow. It cannot clear the
        // button, because null text and a null listener are ignored, so the lines below do that.
        setSubtitleAndButton()
        // This must come after the previous call, which had just made the subtitle visible.
        toolbarSubtitle?.visibility = View.GONE
        button?.text = null
        button?.setOnClickListener(null)
        imageButton?.setOnClickListener(null)
        button?.visibility = View.GONE
    }

    @JvmOverloads
    fun setupToolbarWithButton(
        title: String? = null,
        btnTitle: String? = null,
        listener: View.OnClickListener? = null,
        enableBack: Boolean = true,
        @androidx.annotation.DrawableRes icon: Int = DrawableRes.vc_back_color_white
    ) {
        setupToolbar(title, enableBack, icon)

        // A null or empty button title keeps the previous text, and a null listener keeps the
        // previous listener. A title shows the button, which the layouts hide until a screen
        // gives it an action.
        if (!btnTitle.isNullOrEmpty()) {
            button?.text = btnTitle
            button?.visibility = View.VISIBLE
        }

        if (listener != null) {
            button?.setOnClickListener(listener)
            // Both fields read the same view id, and Button and ImageButton are unrelated widget
            // types, so at most one of these calls has an effect.
            imageButton?.setOnClickListener(listener)
        }
    }

    fun setToolbarTitleWithBack(title: String?, enableBack: Boolean = true) {
        setupToolbar(title, enableBack)
    }

    fun setToolbarTitle(title: String?) {
        setupToolbar(title)
    }

    fun resetToolbar() {
        // Empties the title and turns back navigation on again. The subtitle and button stay as
        // they are.
        setupToolbar()
    }

    @JvmOverloads
    fun setupToolbar(
        title: String? = null,
        enableBack: Boolean = true,
        @androidx.annotation.DrawableRes icon: Int = DrawableRes.vc_back_color_white
    ) {
        // The toolbar must be installed first so that supportActionBar below refers to it.
        activity?.setSupportActionBar(toolbar)

        activity?.supportActionBar?.apply {
            // This block only turns back navigation on. Nothing in it turns back navigation off
            // when enableBack is false.
            if (enableBack) {
                val upIndicator = VectorDrawableCompat.create(view.resources, icon, null)
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(upIndicator)
                setHomeActionContentDescription(StringIds.navigation_up_content_description)
                // Tapping the up icon goes to the activity's back handling rather than to a parent
                // screen.
                toolbar?.setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
            }

            // Hides the action bar's built-in title so that the title is shown only by the custom
            // title view.
            setDisplayShowTitleEnabled(false)
        }

        toolbarTitle?.let {
            // The custom title view shows the title, so the toolbar's own title is cleared
            toolbar?.run { setTitle("") }
            // A null title becomes "", so earlier text is cleared and not kept.
            it.text = title.orEmpty()
            it.visibility = View.VISIBLE
        }
    }

    fun clearButton() {
        // With all defaults, the title is emptied and the cross icon is set. Button text and
        // listener stay, because null values are ignored.
        setTitleWithButton()
    }

    fun showButton() {
        button?.visibility = View.VISIBLE
    }

    fun setButtonText(btnTitle: String?) {
        setTitleWithButton(btnTitle)
    }

    fun setTitleWithColor(
        title: String? = null,
        @androidx.annotation.DrawableRes icon: Int = DrawableRes.vc_apps_color_white
    ) {
        // Back is enabled, and the default up icon here is vc_apps_color_white.
        setupToolbar(title, icon = icon)
    }

    fun resetTitle() {
        setTitleWithColor()
    }

    fun setButtonNoBack(
        title: String?,
        buttonText: String?,
        listener: View.OnClickListener?
    ) {
        // Same as the button setup, but no up arrow is turned on.
        setupToolbarWithButton(title, buttonText, listener, false)
    }

    fun setTitleNoBack(title: String?) {
        setupToolbarWithButton(title, enableBack = false)
    }

    fun setTitleWithDefaultColor(title: String?) {
        setTitleWithColor(title)
    }

    fun setButtonWithDefaultColor(
        title: String?,
        btnTitle: String?,
        listener: View.OnClickListener?
    ) {
        setTitleWithButton(title, btnTitle, listener)
    }

    // The names the callers use for the methods above.
    @JvmOverloads
    fun initToolbar(title: String? = null, enableBack: Boolean = true) = setupToolbar(title, enableBack)

    fun initToolbar(title: String?, @androidx.annotation.DrawableRes icon: Int) = setTitleWithColor(title, icon)

    fun initToolbar(title: String?, subtitle: String?, btnTitle: String?, listener: View.OnClickListener?) =
        setSubtitleAndButton(title, subtitle, btnTitle, listener)

    fun initToolbarWithTitle(title: String?) = setToolbarTitle(title)

    fun initToolbarWithButton(title: String?, btnTitle: String?, listener: View.OnClickListener?) =
        setupToolbarWithButton(title, btnTitle, listener)

    @JvmOverloads
    fun setUpToolbar(title: String? = null, @androidx.annotation.DrawableRes icon: Int = DrawableRes.vc_back_color_white) =
        setupToolbar(title, icon = icon)

    fun setUpToolbar(title: String?, btnTitle: String?, listener: View.OnClickListener?,
                     @androidx.annotation.DrawableRes icon: Int) = setTitleWithButton(title, btnTitle, listener, icon)

    fun setUpToolbarWithTitle(title: String?) = setToolbarTitle(title)

    fun setUpToolbarWithButton(title: String?, btnTitle: String?, listener: View.OnClickListener?) =
        setupToolbarWithButton(title, btnTitle, listener)

    fun setUpWithButton(title: String?, btnTitle: String?, listener: View.OnClickListener?) =
        setupToolbarWithButton(title, btnTitle, listener)

    fun setUpWithMessage(title: String?, btnTitle: String?, listener: View.OnClickListener?) =
        setupToolbarWithButton(title, btnTitle, listener)

    fun setUpWithActionButton(title: String?, btnTitle: String?, listener: View.OnClickListener?) =
        setupToolbarWithButton(title, btnTitle, listener)

    fun setAction(title: String?, btnTitle: String?, listener: View.OnClickListener?) =
        setupToolbarWithButton(title, btnTitle, listener)

    fun setTitleAndAction(title: String?, btnTitle: String?, listener: View.OnClickListener?) =
        setupToolbarWithButton(title, btnTitle, listener)

    fun setUpWithTitle(title: String?) = setToolbarTitle(title)

    /**
     * Both this and applyLollipopStyle only apply the primary colour to the system bars.
     */
    fun initStatusBar() = applyStatusBarColor()

    fun applyLollipopStyle() = applyStatusBarColor()

    companion object {

        @JvmStatic
        fun from(activity: AppCompatActivity) = fromActivity(activity)

        @JvmStatic
        fun getToolbarHelper(activity: AppCompatActivity) = fromActivity(activity)

        fun fromActivity(activity: AppCompatActivity): ToolbarHelper {
            // The toolbar views are looked up under the content frame, so they must be inside the
            // activity's content view.
            val rootView: View = activity.findViewById(android.R.id.content)
            return ToolbarHelper(activity, rootView)
        }

        fun fromFragment(fragment: Fragment): ToolbarHelper {
            // Throws if the fragment is detached or its host is not an AppCompatActivity.
            val activity = fragment.activity as AppCompatActivity
            // Throws if the fragment's view does not exist, which is before it is created or after
            // it is destroyed.
            val rootView: View = fragment.view!!
            return ToolbarHelper(activity, rootView)
        }
    }

    /**
     * The lazy delegate keeps the first result, null included, so a helper made before the layout
     * is inflated never sees these views.
     */
    val toolbar by lazy { view.findViewById<Toolbar?>(ViewIds.toolbar) }
    val toolbarTitle by lazy { view.findViewById<TextView?>(ViewIds.toolbar_title) }
    val toolbarSubtitle: TextView? by lazy { view.findViewById<TextViewPlus?>(ViewIds.toolbar_subtitle) }
    val button by lazy {
        // Gives the view only if it is a Button; imageButton below gives the same view only if it
        // is an ImageButton.
        when (val button = view.findViewById<View?>(ViewIds.toolbar_button)) {
            is Button -> button
            else -> null
        }
    }

    val imageButton by lazy {
        when (val button = view.findViewById<View?>(ViewIds.toolbar_button)) {
            is ImageButton -> button
            else -> null
        }
    }
}
