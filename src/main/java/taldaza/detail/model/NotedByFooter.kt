package taldaza.detail.model

/**
 * This class represents the footer for the notedBy footer.
 */
class NotedByFooter(
    val notedByDoctor: String,
    val noteDate: String?,
)
