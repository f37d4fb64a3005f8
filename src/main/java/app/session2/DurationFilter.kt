package app.session2

/**
 * The progress, empty and error states of a screen that loads data for a chosen duration.
 */
interface DurationFilter {

    fun showProgressView(message: String = "")

    fun hideProgress() {}

    fun handleEmpty(message: String = "")

    fun handleError(isNoConnection: Boolean, error: String = "")
}
