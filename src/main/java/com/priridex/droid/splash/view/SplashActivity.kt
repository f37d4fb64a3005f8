/*
 * Drives the app's entry screen, which routes the user on each resume and otherwise shows a
 * swipeable intro pager. On every resume it checks Play Services, hands off any deep link, then
 * sends logged-in users home and sign-in cases to login, or shows the pager once the account is
 * initialized. If none of these apply and the network is up, it registers the device with the
 * repository and shows the pager on success. handleError, setProgressVisible and showMainContent
 * switch between the error, progress and pager views. The view getters call findViewById on each
 * access, so they only work after setContentView in onCreate.
 */
package com.priridex.droid.splash.view

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import g.n.a.h.s.extensions.getToolbarHelper
import app.util.DateHelper
import app.util.DeepLinks
import app.util.DeviceInfo
import app.util.NetworkUtils
import app.util.PlayServicesChecker
import app.deeplink.DeeplinkHandler
import app.device.info.DeviceDetails
import app.welrano.WelraNoRepository
import app.splash.view.SplashPagerAdapter
import com.priridex.droid.R
import com.priridex.droid.account.utils.AccountEventTracker
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.common.activity.BaseAppCompatActivity
import com.priridex.droid.common.ui.ViewPagerPlus
import com.priridex.droid.home.HomeActivity
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SplashActivity : BaseAppCompatActivity(),
    ViewPager.OnPageChangeListener {

    @Inject
    lateinit var deepLinkHelper: DeeplinkHandler

    @Inject
    lateinit var splashRepository: WelraNoRepository

    @Inject
    lateinit var accountUtils: AccountUtils

    @Inject
    lateinit var deviceUtils: DeviceInfo

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private val disposables = CompositeDisposable()

    private val errorGroup: View get() = findViewById(R.id.errorGroup)
    private val errorMessage: TextView get() = findViewById(R.id.errorMessage)
    private val progressGroup: View get() = findViewById(R.id.progressGroup)
    private val viewPager: ViewPagerPlus get() = findViewById(R.id.viewPager)
    private val btnRetry: View get() = findViewById(R.id.btnRetry)

    companion object {
        // Compares against the fully qualified class name, ignoring case, and returns true when
        // the given name is any other class.
        fun isNotSplashActivity(className: String): Boolean =
            !SplashActivity::class.java.name.equals(className, ignoreCase = true)
    }

    /**
     * When hasError is true the error group is shown and the progress group hidden; when false the
     * reverse. The message is set in both cases and defaults to the no-internet string.
     */
    @VisibleForTesting
    fun handleError(
        hasError: Boolean = true,
        message: String = resources.getString(R.string.no_internet)
    ) {
        errorGroup.isVisible = hasError
        errorMessage.text = message
        progressGroup.isGone = hasError
    }

    @VisibleForTesting
    fun showMainContent() {
        // Order matters: handleError(false) makes the progress group visible, so it has to be
        // hidden again on the next line.
        handleError(hasError = false)
        setProgressVisible(false)
        viewPager.isVisible = true
    }

    @VisibleForTesting
    fun setProgressVisible(isVisible: Boolean) {
        progressGroup.isVisible = isVisible
    }

    @VisibleForTesting
    fun goToNextPage() {
        // Smooth-scrolls one page forward, for example from page 0 to page 1.
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
    }

    @VisibleForTesting
    fun setupViewPager() {
        viewPager.adapter = SplashPagerAdapter.create(this@SplashActivity)
        viewPager.addOnPageChangeListener(this)
        if (!accountUtils.isLoggedIn) {
            AccountEventTracker.Tutorial.trackViewed("Presence")
        }
        // Swiping past the pager's last page opens the login screen.
        viewPager.setOnSwipeOutListener {
            startActivity(DeepLinks.loginIntent(this@SplashActivity))
        }
    }

    @SuppressLint("CheckResult")
    @VisibleForTesting
    fun init() {
        // Builds a device details map for this package, adds the device id once initDeviceId has
        // set it, and sends it to the repository to create the account. Progress shows on
        // subscribe. Success stores the returned auth token and shows the pager, while failure
        // marks the account as failed and shows the initialisation error.
        val welraNo =
            DeviceDetails.getDeviceDetails(packageName)
        deviceUtils.initDeviceId(this)
        welraNo["device_id"] = deviceUtils.deviceId
        val disposable = splashRepository.createWelraNo(welraNo)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe { setProgressVisible(true) }
            .subscribe({
                accountUtils.setInitialized(it.authToken)
                showMainContent()
            }, {
                accountUtils.setFailed()
                handleError(
                    message = resources.getString(R.string.account_error_app_initialisation_failure)
                )
            })
        // Kept so onDestroy can dispose a pending request.
        disposables.add(disposable)
    }

    @VisibleForTesting
    fun setupDeviceInfo() {
        DeviceInfo(this).storeDeviceSize(this)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @VisibleForTesting
    fun setupStatusBar() {
        // The color is read on every version but only applied on Lollipop and later.
        val colorPrimary = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
        if (DeviceInfo.isAtLeastLollipop()) {
            with(window) {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = colorPrimary
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // request code of the Play Services update prompt started in onResume
            501 ->  when (resultCode) {
                Activity.RESULT_OK -> {
                    // onResume runs next and re-runs the checks, including init.
                    handleError(hasError = false)
                }
                Activity.RESULT_CANCELED -> {
                    finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before any lifecycle
        // work uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Must come before the setup calls below, because every view getter looks its view up in
        // this layout.
        setContentView(R.layout.activity_splash)

        setupDeviceInfo()
        setupStatusBar()
        getToolbarHelper().setupToolbar("", false)
        setupViewPager()
        DateHelper.syncTimeWithServer(this)

        // Starts a new registration and hides the error, which also brings the progress group
        // back.
        btnRetry.setOnClickListener {
            init()
            handleError(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // not used
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // not used
    }

    override fun onPageSelected(position: Int) {
        // Page 0 is tracked as "Presence" and any other page as "Practice".
        if (position == 0)
            AccountEventTracker.Tutorial.trackViewed("Presence")
        else
            AccountEventTracker.Tutorial.trackViewed("Practice")
    }

    public override fun onResume() {
        super.onResume()
        // Passes the same request code 501 that onActivityResult handles.
        if (!PlayServicesChecker.checkPlayServices(this, 501)) {
            handleError(message = resources.getString(R.string.gcm_error))
            return
        }
        deepLinkHelper.handleAppsFlyerDeeplink(this)
        // Each routing branch returns early, so only the first matching case runs. Home or login
        // finish this activity.
        if (accountUtils.isLoggedIn) {
            HomeActivity.start(this)
            finish()
            return
        }

        if (accountUtils.shouldStartSignIn()) {
            startActivity(DeepLinks.loginIntent(this))
            finish()
            return
        }

        // check for account
        if (accountUtils.isInitialized) {
            showMainContent()
            return
        }

        if (!NetworkUtils.isConnected(this)) {
            handleError()
            return
        }

        init()
    }
}
