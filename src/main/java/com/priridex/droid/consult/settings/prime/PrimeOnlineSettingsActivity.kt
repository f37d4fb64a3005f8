/*
 * Shows a list of practice settings and lets the user update one through a bottom-sheet fragment.
 * Its view model supplies the items and a state stream: the list is fed to the adapter, and each
 * state toggles the progress and error views or reacts to the result of an update. A tapped row
 * reaches showSettingsBottomSheet, which keeps the fragment so that a later RelationUpdated state
 * or onDestroy can dismiss it. A successful update triggers a reload through viewModel.load().
 */
package com.priridex.droid.consult.settings.prime

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.core.common.lifecycle.observe
import g.n.a.h.s.extensions.addDivider
import g.n.a.h.s.extensions.getActivityHelper
import g.n.a.h.s.extensions.getToolbarHelper
import app.viewmodel.factory.MapViewModelFactory
import app.chat.Dimen
import app.chat.LayoutIds
import app.chat.StringIds2
import app.consult.databinding.ErrorListBaseBinding
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class PrimeOnlineSettingsActivity : AppCompatActivity(), HasAndroidInjector {
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    private lateinit var binding: ErrorListBaseBinding
    private lateinit var viewModel: PrimeOnlineSettingsViewModel
    private var settingsFragment: PracticeSettingUpdateFragment? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PrimeOnlineSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields, including the fragment
        // injector, are set before the framework restores any fragments.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        binding = setDataBindingLayout(LayoutIds.activity_prime_online_settings)


        // The view model must be assigned before initUi, because initUi hands it to the adapter
        // and observes its streams.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(PrimeOnlineSettingsViewModel::class.java)

        initUi()
        // The first load runs after the observers are registered in initUi.
        viewModel.load()
    }

    private fun initUi() {
        getToolbarHelper().setupToolbar(
            getString(StringIds2.consult_prime_online)
        )

        val adapter =
            PrimeOnlineSettingsAdapter(viewModel, this::showSettingsBottomSheet)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addDivider(Dimen.activity_horizontal_margin)

        // Each emitted list goes to the adapter's differ, which then sends change notifications to
        // the RecyclerView.
        observe(viewModel.items, this) {
            adapter.submitList(it)
        }

        observe(viewModel.state, this) { state ->
            when (state) {
                PrimeOnlineSettingsViewModel.State.InProgress -> {
                    showProgress(true)
                    // Hides the error view, since showError defaults to not visible.
                    showError()
                }
                PrimeOnlineSettingsViewModel.State.Success -> {
                    showProgress()
                    showError()
                }
                PrimeOnlineSettingsViewModel.State.Failure -> {
                    showProgress()
                    showError(true)
                }
                PrimeOnlineSettingsViewModel.State.RelationUpdated -> {
                    (settingsFragment ?: supportFragmentManager.fragments
                        .filterIsInstance<PracticeSettingUpdateFragment>()
                        .firstOrNull())?.dismiss()
                    getActivityHelper().showSuccess(getString(StringIds2.prime_online_settings_update_success))
                    // Reloads the list so it shows the updated relation.
                    viewModel.load()
                }
                PrimeOnlineSettingsViewModel.State.RelationUpdateFailed -> {
                    // Leaves the bottom sheet open, so the user stays in it after a failed update.
                    getActivityHelper().showError(getString(StringIds2.prime_online_settings_update_failure))
                }
            }
        }
    }

    private fun showError(visible: Boolean = false) {
        // Every call resets the message and the retry listener, whether or not the view is shown.
        // Retry calls load again.
        binding.errorLayout.layoutErrorRetryDataBinding.visibility = if (visible) View.VISIBLE else View.GONE
        binding.errorLayout.errorMessage.text = getString(StringIds2.prime_online_failure)
        binding.errorLayout.buttonRetryDataBinding
            .setOnClickListener { viewModel.load() }
    }

    private fun showProgress(visible: Boolean = false) {
        binding.progressLayout.layoutProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

    /**
     * A null item is ignored. Otherwise the fragment from newInstance is kept so it can be
     * dismissed on RelationUpdated or in onDestroy.
     */
    private fun showSettingsBottomSheet(item: PracticeSettingItem?) {

        item ?: return

        settingsFragment =
            PracticeSettingUpdateFragment.newInstance(
                supportFragmentManager,
                item
            )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a fragment that is currently visible is dismissed.
        if (settingsFragment?.isVisible == true) {
            settingsFragment?.dismiss()
        }
    }
}
