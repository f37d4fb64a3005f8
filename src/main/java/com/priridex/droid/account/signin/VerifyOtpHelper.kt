package com.priridex.droid.account.signin

import android.app.Activity
import android.content.Context
import androidx.collection.ArrayMap
import app.common.resource.ResponseListener
import com.priridex.droid.account.databinding.BaseAccountViewModel
import com.priridex.droid.account.network.AccountRequestHelper
import com.priridex.droid.account.provider.entity.Session
import com.priridex.droid.account.provider.entity.account.Account

/**
 * Asks the server to send an OTP by SMS for sign-in, sign-up or a password reset, to the mobile
 * number of the view model (with its country code). When the server asked for a reCAPTCHA
 * (request_recaptcha_v2 of the user check), the request needs its token, which this build cannot
 * obtain (no SafetyNet client): the failure callback runs instead.
 */
class VerifyOtpHelper(private val accountRequestHelper: AccountRequestHelper) {

    private var requestReCaptcha = false

    fun shouldRequestReCaptcha(): Boolean = requestReCaptcha

    fun setRequestReCaptcha(requestReCaptcha: Boolean) {
        this.requestReCaptcha = requestReCaptcha
    }

    fun createOtpForSignIn(activity: Activity, viewModel: BaseAccountViewModel,
                           onResult: ResponseListener<Session>, onFailure: Runnable) {
        if (requestReCaptcha) {
            onFailure.run()
            return
        }
        val params = otpParams(viewModel)
        params[AccountRequestHelper.Param.REQUEST_OTP] = true.toString()
        accountRequestHelper.getCreateOtpForSignIn(params, onResult)
    }

    /** The sign-up answer is the account the code was sent for (no session starts yet). */
    fun createOtpForSignUp(activity: Activity, viewModel: BaseAccountViewModel,
                           onResult: ResponseListener<Account>, onFailure: Runnable) {
        if (requestReCaptcha) {
            onFailure.run()
            return
        }
        accountRequestHelper.postCreateOtpForSignUp(otpParams(viewModel), onResult)
    }

    fun createOtpForResetPassword(activity: Activity, viewModel: BaseAccountViewModel,
                                  onResult: ResponseListener<Account>, onFailure: Runnable) {
        if (requestReCaptcha) {
            onFailure.run()
            return
        }
        val params = otpParams(viewModel)
        params[AccountRequestHelper.Param.EMAIL] = params[AccountRequestHelper.Param.MOBILE]
        accountRequestHelper.postCreateOtpForResetPassword(params, onResult)
    }

    private fun otpParams(viewModel: BaseAccountViewModel): ArrayMap<String, String> {
        var mobile = viewModel.userName
        if (!mobile.startsWith(viewModel.countryCode)) {
            mobile = viewModel.countryCode + mobile
        }
        val params = ArrayMap<String, String>()
        params[AccountRequestHelper.Param.MOBILE] = mobile
        params[AccountRequestHelper.Param.SMS_TEMPLATE_TYPE] = AccountRequestHelper.Value.ST_LOGIN_OTP_APP_HASH
        params[AccountRequestHelper.Param.SMS_TEMPLATE_VERSION] = 1.toString()
        return params
    }

    companion object {
        fun newInstance(context: Context): VerifyOtpHelper =
            VerifyOtpHelper(AccountRequestHelper(context))
    }
}
