package app.filters.injection

/**
 * Model for filter detail subtitles
 *
 */
data class FilterDetail(
    val cities: String = "",
    val centers: String = "",
    val status: String = "",
    val connection: String = ""
)
