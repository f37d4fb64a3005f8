package app.util

/**
 * The text segments of one clinical-note entry (for example the lines of a description), kept in
 * order. ListCodec stores them in one text column.
 */
class SegmentList(val items: List<String>) {

    constructor() : this(emptyList())

    override fun equals(other: Any?) = other is SegmentList && other.items == items

    override fun hashCode() = items.hashCode()
}
