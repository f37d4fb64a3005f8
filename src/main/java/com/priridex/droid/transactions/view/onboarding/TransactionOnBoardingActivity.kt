/*
 * Shows an onboarding screen made of a web page, an action button and a header strip whose content
 * depends on the user's pending purchase. On create it injects dependencies, builds the UI, loads
 * the web page and starts a loader for the account row. Once that row arrives, its name is kept in
 * accountName and the establishments are fetched, which leads through loadPurchaseSteps to one of
 * the showSticky states. Separately, every onResume fetches establishments again and leaves for
 * the dashboard if any has a live or paused campaign. Tapping the action button runs through
 * connectivity, email verification and city selection before requestPrime, with results of the
 * launched screens returning through onActivityResult; all Rx subscriptions share one
 * CompositeDisposable released in onDestroy.
 */
package com.priridex.droid.transactions.view.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.priridex.droid.account.provider.entity.account.AccountContract
import com.priridex.droid.common.activity.BaseAppCompatActivity
import com.priridex.droid.common.entity.Establishment
import com.priridex.droid.common.entity.isApproved
import com.priridex.droid.common.selection.CitySelectionActivity
import com.priridex.droid.transactions.data.entity.PurchaseSteps
import com.priridex.droid.transactions.view.dashboard.BottomStickyType
import com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity

import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import app.transactions.ui.toolbarHelper
import app.util.AndroidUtils
import app.util.ConsultHelper
import app.util.CursorUtils
import app.util.DeepLinks
import app.util.DeviceInfo
import app.util.NetworkUtils
import app.transactions.ui.logThrowable
import app.util.trackOnboardingInteraction as trackInteraction
import app.util.trackView
import com.priridex.droid.R
import app.analytics2.CampaignSelector
import app.databinding2.WebContentBaseBinding
import app.onboarding.injection.TransactionsViewModel

import dagger.android.AndroidInjection

import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * The activity is its own LoaderCallbacks, so the loader started in onCreate reports the account
 * cursor back to onCreateLoader and onLoadFinished here.
 */
class TransactionOnBoardingActivity : BaseAppCompatActivity(), LoaderManager.LoaderCallbacks<Cursor> {

  /**
   * Used only by requestPrime to apply schedulers to the activation call.
   */
  @Inject lateinit var schedulerProvider: SchedulerProvider
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  private lateinit var viewModel: TransactionsViewModel

  private lateinit var binding: WebContentBaseBinding
  private val disposables = CompositeDisposable()
  /**
   * Stays null until the account loader delivers a non-empty cursor; showPrimeActivation and
   * showPurchaseNow format it into their heading text.
   */
  var accountName: String? = null
    private set

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so viewModelFactory is set before the view model is
    // built a few lines below.
    AndroidInjection.inject(this)

    super.onCreate(savedInstanceState)

    binding = DataBindingUtil.setContentView(
        this@TransactionOnBoardingActivity,
        R.layout.activity_transaction_onboarding)

    viewModel = ViewModelProviders.of(this, viewModelFactory)
        .get(TransactionsViewModel::class.java)

    trackView("Transactions")
    initUi()
    binding.webView.loadUrl(ConsultHelper.evbeNorUrl)
    // loader id 1 reads the account row
    CursorUtils.startLoader(this, 1, false, this)
  }

  override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
    return CursorUtils.createLoader(this, AccountContract.CONTENT_URI,
        AccountContract.FULL_PROJECTION, null, null, null)
  }

  override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
    // Only the first row is read; a null or empty cursor leaves accountName null and starts no
    // establishment fetch from here.
    if (!CursorUtils.isEmptyCursor(cursor) && cursor?.moveToFirst() == true) {
      accountName = cursor.getString(cursor.getColumnIndex("name"))

      loadEstablishments()
    }
  }

  override fun onLoaderReset(loader: Loader<Cursor>) {

  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, so coming back from another screen checks again; a null return
    // from fetchEstablishments means nothing subscribes.
    viewModel.fetchEstablishments()?.let { establishments ->
      disposables.add(establishments.subscribe({ campaigns ->
        onLiveCampaignsFound(campaigns)
      }, {
        it.logThrowable()
      }))
    }
  }

  private fun loadEstablishments() {
    // The disposable is added in onSubscribe so onDestroy can cancel the request; errors are only
    // logged and leave the header untouched.
    viewModel.fetchEstablishments()?.subscribe(object : SingleObserver<List<Establishment>> {
      override fun onError(e: Throwable) {
        e.logThrowable()
      }

      override fun onSubscribe(d: Disposable) {
        disposables.add(d)
      }

      override fun onSuccess(campaigns: List<Establishment>) {
        loadPurchaseSteps(campaigns)
      }
    })
  }

  private fun loadPurchaseSteps(establishments: List<Establishment>) {
    // Without a pending purchase the header strip is left as it is and nothing else happens.
    val pendingPurchase = viewModel.findPendingPurchase(establishments)
        ?: return

    showSticky(BottomStickyType.LOADING)

    // Keeps establishments that are approved or flagged pendingPurchase; if the earliest of these
    // is approved, the activation heading is shown and the steps request is skipped.
    val approvedEstablishments = establishments.filter {
      isApproved(it) || it.pendingPurchase == true
    }
    val earliestEstablishment = CampaignSelector.findEarliestCampaign(approvedEstablishments)
    if (isApproved(earliestEstablishment)) {
      showSticky(BottomStickyType.PRIME_ACTIVATION)
      return
    }

    viewModel.fetchPurchaseSteps(pendingPurchase).subscribe(object : SingleObserver<PurchaseSteps> {
      override fun onError(e: Throwable) {
        e.logThrowable()
        // A null type falls into the else branch of showSticky and hides the whole header strip.
        showSticky(null)
      }

      override fun onSubscribe(d: Disposable) {
        disposables.add(d)
      }

      override fun onSuccess(steps: PurchaseSteps) {
        showStickyForSteps(pendingPurchase, steps)
      }
    })
  }

  private fun showStickyForSteps(establishment: Establishment, steps: PurchaseSteps?) {
    // Only a count of exactly 0 gives PURCHASE_NOW; null steps make steps?.completed null, not 0,
    // so they also go to COMPLETE_STEPS.
    if (steps?.completed == 0) {
      showSticky(BottomStickyType.PURCHASE_NOW, steps, establishment)
    } else {
      showSticky(BottomStickyType.COMPLETE_STEPS, steps, establishment)
    }
  }

  private fun onLiveCampaignsFound(establishments: List<Establishment>) {
    // find takes the first establishment with a live or paused campaign; with none, the user stays
    // on this screen.
    val liveEstablishment = establishments.find { it.hasLiveOrPausedCampaign() }
    liveEstablishment ?: return

    viewModel.enableTransactions()
    TransactionDashboardActivity.launch(this, null)
    // finish removes this screen, so back from the dashboard does not return here.
    finish()
  }

  fun initUi() {
    toolbarHelper.setUpToolbar(null, R.drawable.vc_apps_color_steel)
    if (DeviceInfo.isAtLeastLollipop())
      toolbarHelper.applyLollipopStyle()

    val settings = binding.webView.settings
    settings?.javaScriptEnabled = true

    binding.webView.webViewClient = object : WebViewClient() {
      // Each time a page finishes loading, bodyLayout is hidden so the web content takes its
      // place.
      override fun onPageFinished(view: WebView, urlLoaded: String) {
        super.onPageFinished(view, urlLoaded)

        binding.bodyLayout.visibility = View.GONE
      }
    }

    binding.headerText.text = getString(R.string.prime_request_success)
    binding.actionButton.text = resources.getString(R.string.prime_button_get_priridex_prime)

    // The container with the success header is shown only when transactions are already enabled;
    // otherwise it keeps its layout visibility.
    refreshPrimeStatus()
    binding.actionButton.setOnClickListener { onBoardClick() }
  }

  private fun refreshPrimeStatus() {
    if (viewModel.isTransactionsEnabled()) {
      binding.apply {
        headerText.text = getString(R.string.prime_request_success)
        container.visibility = View.VISIBLE
      }
    }
  }

  private fun showPrimeActivation() {
    with(binding.headerBinding) {
      root.visibility = View.VISIBLE
      progressBinding.progressBar.visibility = View.GONE
      progressBinding.root.visibility = View.GONE
      purchaseCtaBinding.root.visibility = View.GONE
      stepsBinding.root.visibility = View.GONE
      primeHeadingBinding.root.visibility = View.VISIBLE
      primeHeadingBinding.heading.text = resources.getString(
          R.string.doctor_designation,
          accountName)
    }
  }

  private fun showSticky(
      type: BottomStickyType?,
      purchaseSteps: PurchaseSteps? = null,
      establishment: Establishment? = null
  ) {
    // Each state sets the visibility of the header sections it uses, so calling showSticky again
    // switches states.
    when (type) {
      BottomStickyType.LOADING -> showLoading()
      BottomStickyType.PURCHASE_NOW -> showPurchaseNow(establishment)
      BottomStickyType.COMPLETE_STEPS -> showCompleteSteps(establishment, purchaseSteps)
      BottomStickyType.PRIME_ACTIVATION -> showPrimeActivation()
      else -> binding.headerBinding.root.visibility = View.GONE
    }
  }

  private fun showLoading() {
    with(binding.headerBinding) {
      root.visibility = View.VISIBLE
      progressBinding.progressBar.visibility = View.VISIBLE
      progressBinding.root.visibility = View.VISIBLE
      purchaseCtaBinding.root.visibility = View.GONE
      stepsBinding.root.visibility = View.GONE
    }
  }

  @Suppress("MagicNumber")
  private fun showPurchaseNow(establishment: Establishment?) {
    with(binding.headerBinding) {
      root.visibility = View.VISIBLE
      progressBinding.progressBar.visibility = View.GONE
      progressBinding.root.visibility = View.GONE
      purchaseCtaBinding.root.visibility = View.VISIBLE
      stepsBinding.root.visibility = View.GONE
      primeHeadingBinding.root.visibility = View.GONE
      purchaseCtaBinding.apply {
        description.text = resources.getString(
            R.string.doctor_designation,
            accountName)
        val message = getString(R.string.prime_purchase_message)
        val spannableMessage = SpannableString(message)
        // Fixed character offsets into the localized message: with SPAN_EXCLUSIVE_EXCLUSIVE,
        // characters 5 through 16 get both the purple color and bold style.
        val startIndex = 5
        val endIndex = 17
        spannableMessage.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(applicationContext, R.color.purple)),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableMessage.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        heading.text = spannableMessage
        button.setOnClickListener {
          // The purchase flow gets the establishment's onBoardingUrl, which is null when no
          // establishment was passed in.
          PrimePurchaseFlowActivity.start(applicationContext,
              establishment?.onBoardingUrl)
        }
      }
    }
  }

  @Suppress("MagicNumber")
  private fun showCompleteSteps(establishment: Establishment?, steps: PurchaseSteps?) {
    with(binding.headerBinding) {
      root.visibility = View.VISIBLE
      progressBinding.progressBar.visibility = View.GONE
      progressBinding.root.visibility = View.GONE
      stepsBinding.root.visibility = View.VISIBLE
      purchaseCtaBinding.root.visibility = View.GONE
      primeHeadingBinding.root.visibility = View.GONE

      stepsBinding.apply {
        // The heading is only rebuilt when the establishment has a name; otherwise headingText
        // keeps its earlier text.
        establishment?.name?.let { establishmentName ->
          val startIndex = 13
          val endIndex = 19
          // Characters 13 through 18 become purple and bold, and the name is bolded from index 32
          // for its own length, so a 10-character name covers 32 through 41.
          val nameIndex = 32
          val purchaseMessage = resources.getString(R.string.complete_prime_for,
              establishment.name)
          val spannableMessage = SpannableString(purchaseMessage)
          spannableMessage.setSpan(
              ForegroundColorSpan(
                  ContextCompat.getColor(applicationContext, R.color.purple)),
              startIndex,
              endIndex,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          spannableMessage.setSpan(
              StyleSpan(Typeface.BOLD),
              startIndex,
              endIndex,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          spannableMessage.setSpan(
              StyleSpan(Typeface.BOLD),
              nameIndex,
              nameIndex + establishmentName.length,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          headingText.text = spannableMessage
        }

        val total = steps?.total
        val completed = steps?.completed
        // Integer percentage rounded down: 3 of 8 completed gives 3 / 8 × 100 = 37.5, so 37; a
        // null count or a total of 0 gives 0.
        val progress = if (total != null && completed != null && total != 0)
          (completed.toFloat() / total * 100).toInt()
        else 0

        stepsText.text = resources.getString(
            R.string.you_have_completed,
            completed?.toString(), total?.toString())
        progressBar.progress = progress

        purchaseButton.setOnClickListener {
          PrimePurchaseFlowActivity.start(applicationContext, establishment?.onBoardingUrl)
        }
      }
    }
  }

  override fun onBackPressed() {
    // Back moves through the web page's history first and leaves the activity only when there is
    // none.
    if (binding.webView.canGoBack())
      binding.webView.goBack()
    else
      super.onBackPressed()
  }

  fun onBoardClick() {
    // Offline taps only show the no-internet text; none of the sign-in or request steps run.
    if (NetworkUtils(this).isOnline()) {
      trackInteraction("Reach")

      // No access token means email verification comes first; a token without a user id means a
      // city must be chosen; only with both is the request sent at once.
      if (AndroidUtils.isEmptyString(viewModel.accessToken)) {
        DeepLinks.emailVerificationIntent(this)?.let { intent ->
          intent.putExtra("bundle_extra_prompt_registration", true)
          startActivityForResult(intent, 2)
        }
      } else {
        if (TextUtils.isEmpty(viewModel.userId)) {
          CitySelectionActivity.startForResult(this, null, 7001)
        } else {
          requestPrime()
        }
      }
    } else {
      binding.headerText.text = getString(R.string.no_internet)
      binding.container.visibility = View.VISIBLE
    }
  }


  private fun requestPrime() {
    // The button stays disabled while the request is in flight, which blocks repeated taps. It is
    // re-enabled in onPrimeRequestResult or showRequestError.
    binding.actionButton.text = getString(R.string.progress_requesting)
    binding.actionButton.isEnabled = false

    disposables.add(viewModel.activateTransactionsService(this)
        .applySchedulers(schedulerProvider)
        .subscribe({ success ->
          onPrimeRequestResult(success)
        }, { error ->
          showRequestError(error)
        }))
  }

  private fun onPrimeRequestResult(success: Boolean) {
    // The button label and enabled state are restored on both outcomes, matching the disabling
    // done in requestPrime.
    binding.actionButton.text = resources.getString(R.string.prime_button_get_priridex_prime)

    binding.actionButton.isEnabled = true

    if (success) {
      binding.apply {
        headerText.text = getString(R.string.prime_request_success)
        container.visibility = View.VISIBLE
      }
    } else {
      // A false result goes through the same error display as a failed call, with no Throwable.
      showRequestError()
    }
  }

  /**
   * Puts the failure text in the header and makes the button visible and enabled again, so the
   * user can tap to retry.
   */
  private fun showRequestError(error: Throwable? = null) {
    binding.apply {
      headerText.text = getString(R.string.request_fail)
      container.visibility = View.VISIBLE
      actionButton.visibility = View.VISIBLE
      actionButton.text = resources.getString(R.string.prime_button_get_priridex_prime)
      actionButton.isEnabled = true
    }

    error.logThrowable()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // 2: email verification, 7001: city selection
    if (Activity.RESULT_OK == resultCode) {
      // Any result other than RESULT_OK is ignored, leaving the screen as it was before the
      // launched activity.
      when (requestCode) {
        2 -> {
          requestPrime()
        }
        7001 -> {
          // The city is stored before requestPrime, so the activation request is made after it has
          // been set.
          viewModel.setCity(getSelectionFromIntent(data))
          requestPrime()
        }
      }
    }
  }

  private fun getSelectionFromIntent(intent: Intent?): String {
    val selectionMap = intent?.getSerializableExtra("selection")
        as HashMap<*, *>
    return if (!AndroidUtils.isEmptyMap(selectionMap))
      // Returns the value under the first key in the map's iteration order; with a single entry
      // that is its only value, and an empty map gives the empty string.
      selectionMap.get(selectionMap.keys.toTypedArray()[0]) as String
    else
      ""
  }

  companion object {

    @JvmStatic
    fun start(context: Context, data: Bundle?) {
      val intent = Intent(context, TransactionOnBoardingActivity::class.java)
      if (data != null)
        intent.putExtras(data)

      context.startActivity(intent)
    }
  }
}
