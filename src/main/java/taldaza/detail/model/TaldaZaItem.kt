/*
 * A list row holding raw text plus a mutable displayText that starts empty and is filled in later.
 * Equality and hash use text only.
 */
package taldaza.detail.model

/**
 * This class represent an TaldaZa Item.
 */
open class TaldaZaItem(
    open val text: String
) {
    open var displayText: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a plain header never equals a TaldaZaDetailItem with
        // the same text.
        if (other == null || javaClass != other.javaClass) return false
        if (other !is TaldaZaItem) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }
}
