package app.util.codec

import androidx.room.TypeConverter
import app.util.SegmentList

/**
 * Stores a SegmentList in one text column: the segments joined with "`<|~", the separator the
 * timeline query splits them on. A null list is stored as null.
 */
class ListCodec {

    @TypeConverter
    fun serialize(segments: SegmentList?): String? = segments?.items?.joinToString(SEPARATOR)

    @TypeConverter
    fun deserialize(value: String?): SegmentList? =
        value?.let { SegmentList(if (it.isEmpty()) emptyList() else it.split(SEPARATOR)) }

    companion object {
        const val SEPARATOR = "`<|~"
    }
}
