/*
 * Shows a bottom sheet whose title, description, highlighted block, call-to-action button and web
 * content all come from a BottomSheetEntity passed as a fragment argument. newInstance stores the
 * entity in the arguments and onCreate reads it back. onCreateView inflates the binding, and
 * onViewCreated runs bindViews, which fills each section or hides it when its text is null or
 * empty. Colors arrive as strings and are applied with Color.parseColor; background colors tint a
 * rounded drawable. The web view's latest top scroll offset is kept in scrollY, and the sheet
 * callback reads it to keep the sheet expanded while the content is scrolled.
 */
package com.priridex.droid.consult.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.RoundedCornerBottomSheet
import com.priridex.droid.consult.data.entity.alert.bottomsheet.BottomSheetEntity
import com.priridex.droid.consult.widgets.ObservableWebView

import app.session2.SessionManager
import app.util.DeepLinks
import app.chat.DrawableIds
import app.chat.LayoutIds
import app.chat.view.loadImage
import app.consult.api.ConsultPreferences
import app.consult.databinding.TourOverlayBaseBinding

import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class AlertBottomSheetDialogFragment : RoundedCornerBottomSheet() {
    /**
     * Last top offset reported by the web view's scroll callback. Zero means the content is at its
     * top; any positive value makes a drag snap the sheet back to expanded.
     */
    private var scrollY = 0
    private lateinit var consultBottomsheetDialogBinding: TourOverlayBaseBinding
    /**
     * Stays null until onCreate reads the arguments. Every bind method reads it through safe
     * calls, so with no entity each text section is hidden and the web view is left untouched.
     */
    private var bottomSheetEntity: BottomSheetEntity? = null

    @Inject
    lateinit var mConsultPreferenceUtils: ConsultPreferences

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Called by the sheet callback when the behavior reaches the hidden state, so the fragment is
     * dismissed along with the sheet.
     */
    private fun closeSheet() {
        dismiss()
    }

    /**
     * Hides the whole description group when there is no text. Otherwise it sets the text, applies
     * a color only when one is given, and loads the icon only when its URL is non-null.
     */
    private fun bindDescription() {
        if (bottomSheetEntity?.descText.isNullOrEmpty()) {
            consultBottomsheetDialogBinding.descViews.visibility = View.GONE
        } else {
            consultBottomsheetDialogBinding.desc.apply {
                text = bottomSheetEntity?.descText
                if (bottomSheetEntity?.descTextColor.isNullOrEmpty().not()) {
                    // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for any string it cannot parse.
                    setTextColor(Color.parseColor(bottomSheetEntity?.descTextColor))
                }
            }
            bottomSheetEntity?.descIconUrlString?.apply {
                consultBottomsheetDialogBinding.imgDesc.loadImage(this)
            }
        }
    }

    /**
     * Hides the button group when there is no title. The button background is replaced only when a
     * color is supplied; otherwise the layout's own background stays.
     */
    private fun bindCta() {
        if (bottomSheetEntity?.ctaTitleText.isNullOrEmpty()) {
            consultBottomsheetDialogBinding.ctaViews.visibility = View.GONE
        } else {
            consultBottomsheetDialogBinding.txtCta.apply {
                text = bottomSheetEntity?.ctaTitleText
                if (bottomSheetEntity?.ctaTitleColor.isNullOrEmpty().not()) {
                    setTextColor(Color.parseColor(bottomSheetEntity?.ctaTitleColor))
                }
            }
            consultBottomsheetDialogBinding.cta.apply {
                if (bottomSheetEntity?.ctaBackgroundColor.isNullOrEmpty().not()) {
                    val drawable = context?.let { AppCompatResources.getDrawable(it, DrawableIds.background_orange_rounded_10) }
                    drawable
                        ?.let {
                            DrawableCompat.wrap(it)
                        }
                        ?.also {
                            // The tint runs inside also, so it is applied only when the drawable
                            // was loaded and a context was present.
                            DrawableCompat.setTint(it, Color.parseColor(bottomSheetEntity?.ctaBackgroundColor))
                            background = drawable
                        }
                }

                // This listener is replaced in onViewCreated, which assigns the cta click handler
                // after bindViews returns.
                setOnClickListener {
                }
            }
        }
    }

    @SuppressLint("ResourceType")
    private fun bindHighlight() {
        // The group is hidden only when both texts are empty. For example, a title of "Offer" with
        // an empty subtitle keeps the group visible and hides just highlightedDesc below.
        if (bottomSheetEntity?.highLightedText.isNullOrEmpty() && bottomSheetEntity?.highLightedSubTitleText.isNullOrEmpty()) {
            consultBottomsheetDialogBinding.highlightedViews.visibility = View.GONE
        } else {
            consultBottomsheetDialogBinding.highlightedTitle.apply {
                if (bottomSheetEntity?.highLightedText.isNullOrEmpty().not()) {
                    text = bottomSheetEntity?.highLightedText
                    if (bottomSheetEntity?.highLightedTextColor.isNullOrEmpty().not()) {
                        setTextColor(Color.parseColor(bottomSheetEntity?.highLightedTextColor))
                    }
                } else {
                    visibility = View.GONE
                }
            }

            consultBottomsheetDialogBinding.highlightedBackground.apply {
                if (bottomSheetEntity?.highLightedBackgroundColor.isNullOrEmpty().not()) {
                    // The qualifier is needed because inside apply on a View, a bare context would
                    // resolve to the view's own context.
                    val drawable = this@AlertBottomSheetDialogFragment.context
                        ?.let { AppCompatResources.getDrawable(it, DrawableIds.background_light_yellow_rounded) }
                    drawable
                        ?.let {
                            DrawableCompat.wrap(it)
                        }
                        ?.also {
                            DrawableCompat.setTint(it, Color.parseColor(bottomSheetEntity?.highLightedBackgroundColor))
                            background = drawable
                        }
                }
            }

            consultBottomsheetDialogBinding.highlightedDesc.apply {
                if (bottomSheetEntity?.highLightedSubTitleText.isNullOrEmpty().not()) {
                    text = bottomSheetEntity?.highLightedSubTitleText
                    if (bottomSheetEntity?.highLightedSubTitleColor.isNullOrEmpty().not()) {
                        setTextColor(Color.parseColor(bottomSheetEntity?.highLightedSubTitleColor))
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * The web view is made visible only when htmlString is non-empty; otherwise its visibility
     * stays as the layout set it. The string is passed to loadUrl, so it is treated as a URL
     * rather than as markup, and JavaScript is enabled for the loaded page.
     */
    private fun bindHtml() {
        consultBottomsheetDialogBinding.webDynamicContents.apply {
            when {
                bottomSheetEntity?.htmlString.isNullOrEmpty().not() -> {
                    // A plain WebViewClient keeps link navigation inside this web view instead of
                    // handing it to another app.
                    webViewClient = WebViewClient()

                    webChromeClient = WebChromeClient()
                    visibility = View.VISIBLE
                    settings.javaScriptEnabled = true
                    isVerticalScrollBarEnabled = true
                    // The empty-string fallback only satisfies the non-null parameter, because the
                    // when branch has already ruled out null and empty.
                    loadUrl(bottomSheetEntity?.htmlString ?: "")
                }
            }
        }
    }

    /**
     * Sets the title text and an optional color, or hides the title view when no text is given.
     */
    private fun bindTitle() {
        consultBottomsheetDialogBinding.title.apply {
            when {
                bottomSheetEntity?.titleText.isNullOrEmpty().not() -> {
                    bottomSheetEntity?.titleText?.apply {
                        text = this
                    }
                    if (bottomSheetEntity?.titleTextColor.isNullOrEmpty().not()) {
                        setTextColor(Color.parseColor(bottomSheetEntity?.titleTextColor))
                    }
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * The scroll listener is registered first so that scrollY is tracked from the first page load.
     * The remaining binders touch separate views, so their order among themselves does not matter.
     */
    private fun bindViews() {
        setupScrollListener()
        bindHtml()
        bindTitle()
        bindDescription()
        bindHighlight()
        bindCta()
    }

    private fun setupScrollListener() {
        consultBottomsheetDialogBinding.webDynamicContents.apply {
            setOnScrollChangedCallback(object : ObservableWebView.ScrollChangedCallback {
                override fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int) {
                    // Only the top offset t is kept; the horizontal and previous values are
                    // ignored.
                    this@AlertBottomSheetDialogFragment.scrollY = t
                }
            })
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments come from newInstance; if they are absent, bottomSheetEntity stays null.
        arguments?.apply {
            bottomSheetEntity = getParcelable(BOTTOM_SHEET_ENTITY)
        }
        (context as HasAndroidInjector).androidInjector().inject(this)
    }

    /**
     * The cast assumes the superclass returns a BottomSheetDialog, whose behavior receives the
     * state callback below.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        // Each time the sheet reaches the expanded state, its background is
                        // replaced with the drawable from createShapeDrawable.
                        ViewCompat.setBackground(bottomSheet, createShapeDrawable(bottomSheet))
                    }
                    // Example: with the web content scrolled to t = 120, a drag reports
                    // STATE_DRAGGING and the sheet is forced back to expanded, so the drag cannot
                    // collapse it. At scrollY = 0 the drag proceeds, and reaching hidden dismisses
                    // the fragment.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING && scrollY > 0) {
                        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        closeSheet()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // ignore
                }
            }
        )

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit binding must be assigned here, because onViewCreated and every bind method
        // read it.
        consultBottomsheetDialogBinding = setDataBindingLayout<TourOverlayBaseBinding>(
            LayoutIds.consult_bottomsheet_dialog,
            container
        )

        return consultBottomsheetDialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()

        // The close icon records the follow-up popup as viewed before dismissing.
        consultBottomsheetDialogBinding.imgClose.apply {
            setOnClickListener {
                mConsultPreferenceUtils.setFollowupNoResponsePopupViewed(true)
                dismiss()
            }
        }

        // Dismisses first in every case. The viewed flag is set and navigation is attempted only
        // when a deep link is present; the link is converted with DeepLinks.toInternalUrl and
        // launched through DeepLinks.deepLinkIntent.
        consultBottomsheetDialogBinding.cta.setOnClickListener {
            dismiss()
            if (bottomSheetEntity?.ctaDeepLinkUrlString.isNullOrEmpty().not()) {
                mConsultPreferenceUtils.setFollowupNoResponsePopupViewed(true)
                val internalUrl = bottomSheetEntity
                    ?.ctaDeepLinkUrlString
                    ?.let { DeepLinks.toInternalUrl(it) }

                // When the fragment has no activity, the apply block is skipped and nothing is
                // launched.
                activity?.apply {
                    this@AlertBottomSheetDialogFragment.startActivity(
                        internalUrl?.let {
                            DeepLinks.deepLinkIntent(
                                this,
                                it,
                                sessionManager
                            )
                        } ?: return@apply
                    )
                }
            }
        }
    }

    companion object {
        private const val BOTTOM_SHEET_ENTITY = "bottom_sheet_entity"

        /**
         * Stores the entity in the arguments Bundle under BOTTOM_SHEET_ENTITY so that onCreate can
         * read it back, including after the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(alertRepositoryEntity: BottomSheetEntity): AlertBottomSheetDialogFragment {
            val dialogFragment = AlertBottomSheetDialogFragment()
            val bundle = Bundle().apply {
                putParcelable(BOTTOM_SHEET_ENTITY, alertRepositoryEntity)
            }
            dialogFragment.arguments = bundle
            return dialogFragment
        }

        /**
         * The fully qualified class name, available to callers as a fragment tag.
         */
        val TAG: String = AlertBottomSheetDialogFragment::class.java.name
    }
}
