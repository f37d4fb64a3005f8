package com.priridex.droid.common.databinding

import android.content.res.Resources
import app.session2.DurationFilter
import com.priridex.droid.R
import javax.inject.Inject

/**
 * Shows a screen's progress, empty and error states on its [BaseViewModel]: one state at a time.
 */
class BaseViewManagerImpl @Inject constructor(
    val baseViewModel: BaseViewModel,
    private val resources: Resources
) : DurationFilter {

    override fun showProgressView(message: String) {
        baseViewModel.hideErrorView()
        baseViewModel.hideEmptyView()
        baseViewModel.showProgressView(message)
    }

    fun hideProgressView() {
        baseViewModel.hideProgressView()
    }

    override fun hideProgress() {
        hideProgressView()
    }

    override fun handleEmpty(message: String) {
        baseViewModel.hideProgressView()
        baseViewModel.hideErrorView()
        baseViewModel.showEmptyView(message)
    }

    /**
     * A lost connection shows the no-internet message; any other error shows [error], or the
     * generic message when it is blank.
     */
    override fun handleError(isNoConnection: Boolean, error: String) {
        baseViewModel.hideProgressView()
        baseViewModel.hideEmptyView()
        val message = when {
            isNoConnection -> resources.getString(R.string.no_internet)
            error.isNotBlank() -> error
            else -> resources.getString(R.string.something_went_wrong)
        }
        baseViewModel.showErrorView(message)
    }
}
