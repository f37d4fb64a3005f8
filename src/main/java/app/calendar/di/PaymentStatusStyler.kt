/*
 * Styles a TextView as a payment-status badge from an item's payment tag. A `when` over the exact,
 * case-sensitive tag text picks a background drawable and a color resource. The view then gets the
 * tag text, that styling and bold type, or is hidden when the tag is empty. The JvmName annotation
 * lets Java callers reach the function as PaymentStatusStyler.applyPaymentStyle.
 */
@file:JvmName("PaymentStatusStyler")

package app.calendar.di

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res3.AppColors
import app.res3.AppDrawables
import app.appointments.PaymentTagSource

fun applyPaymentStyle(
    context: Context,
    appointmentItem: PaymentTagSource,
    paymentStatusTextView: TextView
) {
    val paymentTag = appointmentItem.getPaymentTag()

    var paymentTextViewStyle: Int
    var textColor: Int
    // "Payment Pending" and "Confirmation Pending" share the accent tint. "Free Consultation" and
    // "Paid" share the solid green tint. "Cashless", "Prepaid" and any unmatched tag get the green
    // border, so a tag such as "Refunded" comes out as bg_border_color_green with colorPositive.
    when (paymentTag) {
        "Free Consultation" -> {
            paymentTextViewStyle = AppDrawables.bg_solid_color_green_tint
            textColor = AppColors.colorPositive
        }

        "Payment Pending" -> {
            paymentTextViewStyle = AppDrawables.bg_solid_color_accent_tint
            textColor = AppColors.colorAccent
        }

        "Confirmation Pending" -> {
            paymentTextViewStyle = AppDrawables.bg_solid_color_accent_tint
            textColor = AppColors.colorAccent
        }

        "Paid" -> {
            paymentTextViewStyle = AppDrawables.bg_solid_color_green_tint
            textColor = AppColors.colorPositive
        }

        "Cashless" -> {
            paymentTextViewStyle = AppDrawables.bg_border_color_green
            textColor = AppColors.colorPositive
        }

        "Prepaid" -> {
            paymentTextViewStyle = AppDrawables.bg_border_color_green
            textColor = AppColors.colorPositive
        }

        "Request Expired" -> {
            paymentTextViewStyle = AppDrawables.bg_solid_color_red_tint
            textColor = AppColors.colorTextNegative
        }

        else -> {
            paymentTextViewStyle = AppDrawables.bg_border_color_green
            textColor = AppColors.colorPositive
        }
    }

    // Styles are chosen for every tag but applied only to a non-empty one; TextUtils.isEmpty is
    // true for both null and zero length.
    if (!TextUtils.isEmpty(paymentTag)) {
        paymentStatusTextView.setText(paymentTag)
        paymentStatusTextView.setBackgroundResource(paymentTextViewStyle)
        // textColor holds a color resource id, which ContextCompat resolves to the actual color
        // value.
        paymentStatusTextView.setTextColor(
            ContextCompat.getColor(
                context, textColor
            )
        )
        // Passing the view's current typeface keeps its font family and only adds bold.
        paymentStatusTextView.setTypeface(paymentStatusTextView.getTypeface(), Typeface.BOLD)
        paymentStatusTextView.setVisibility(View.VISIBLE)
    } else {
        // GONE also frees the badge's space in the layout, unlike INVISIBLE.
        paymentStatusTextView.setVisibility(View.GONE)
    }
}
