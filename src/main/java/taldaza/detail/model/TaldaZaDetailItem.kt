/*
 * A description line under a section header. Its displayText is computed from text and gets " - "
 * in front when bulleted, and any value assigned to it is ignored.
 */
package taldaza.detail.model

class TaldaZaDetailItem constructor(override val text: String,
                                     val bulleted: Boolean
) : TaldaZaItem(text) {

    override var displayText: String
        get() = if (bulleted) " - $text" else text
        set(value) {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaldaZaDetailItem) return false
        if (text != other.text) return false
        if (bulleted != other.bulleted) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // Folds the flag in as 1 or 0, so a bulleted item whose text hashes to h gets 31h + 1,
        // which matches equals comparing both fields.
        result = 31 * result + if (bulleted) 1 else 0
        return result
    }

    override fun toString(): String {
        return "TaldaZaDetailItem(text=$text, isBulleted=$bulleted)"
    }


}
