/*
 * Builds the card list screen and drives it from SplitCardViewModel's LiveData. Each emitted
 * resource sets the progress bar, the error layout and its text, and on success adds the cards to
 * SplitCardAdapter. The retry button asks the view model to refresh, and the adapter calls back
 * openDl with a card's link. Members are injected at the start of onCreate, before the view model
 * is built from viewModelFactory.
 */
package com.priridex.droid.consult.evbenor.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.onboarding.adapter.SplitCardAdapter
import app.chat.onboarding.adapter.SplitCardClickListener
import app.session2.HeaderProvider
import app.session2.SessionManager
import app.util.DeepLinks
import com.priridex.droid.R
import com.priridex.droid.common.activity.BaseAppCompatActivity
import com.priridex.droid.common.utils.Status
import com.priridex.droid.consult.evbenor.ui.adapter.UrlType
import com.priridex.droid.consult.evbenor.ui.viewmodel.SplitCardViewModel
import dagger.android.AndroidInjection

/**
 * The consult's onboarding cards (split cards) for a doctor who has not given consent or has no
 * consult status yet: loads them through SplitCardViewModel and opens a card's link in the web
 * page screen (WEB) or as the app's own deep link (INTERNAL).
 */
class ConsultEvbeNorCardsActivity : BaseAppCompatActivity(), SplitCardClickListener {

    /**
     * Must be set before onCreate reaches ViewModelProvider; reading a lateinit property before it
     * is set throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var repository: HeaderProvider

    /**
     * Passed to DeepLinks when an INTERNAL link is turned into an intent.
     */
    lateinit var sessionStore: SessionManager

    private lateinit var adapter: SplitCardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so members are set before the base class or any
        // restored fragment can use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_split_card)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.tile_consult)

        adapter = SplitCardAdapter(ArrayList(), this)
        val list = findViewById<RecyclerView>(R.id.splitCardRecyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        val progress = findViewById<View>(R.id.progressbarSplitCard)
        val error = findViewById<View>(R.id.layoutError)
        val errorMessage = error.findViewById<TextView>(R.id.error_message)
        // The provider is scoped to this activity, so the same view model, with the cards it has
        // loaded, is returned after a rotation.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(SplitCardViewModel::class.java)
        error.findViewById<View>(R.id.button_retry).setOnClickListener { viewModel.refresh() }
        // Observing with the activity as owner delivers updates only while it is started, and the
        // observer is dropped when the activity is destroyed.
        viewModel.getSplitCard().observe(this) { resource ->
            progress.visibility = if (resource.status == Status.RUNNING) View.VISIBLE else View.GONE
            // RUNNING shows only the progress bar, FAILED or NO_CONNECTION shows only the error
            // layout, and SUCCESS shows neither.
            error.visibility = when (resource.status) {
                Status.FAILED, Status.NO_CONNECTION -> View.VISIBLE
                else -> View.GONE
            }
            // The text is set on every update but is seen only while the error layout is visible.
            errorMessage.setText(if (resource.status == Status.NO_CONNECTION) R.string.no_internet else R.string.something_went_wrong)
            if (resource.status == Status.SUCCESS) {
                // A success with null data adds nothing.
                resource.data?.let { adapter.appendCards(it) }
            }
        }
    }

    override fun openDl(uri: String?, urlType: UrlType) {
        if (uri.isNullOrEmpty()) return
        if (urlType == UrlType.WEB) {
            EvbeNorWebViewActivity.start(this, uri, null)
        } else {
            // If DeepLinks returns no intent for the link, nothing is started.
            DeepLinks.intentFor(this, uri, sessionStore)?.let { startActivity(it) }
        }
    }

    /**
     * Up closes the screen rather than navigating to a parent.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ConsultEvbeNorCardsActivity::class.java))
        }
    }
}
