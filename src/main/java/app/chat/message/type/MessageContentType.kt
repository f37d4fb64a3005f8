/*
 * Maps a message's type name to one of a fixed set of singleton content types.
 */
package app.chat.message.type

sealed class MessageContentType {

    companion object MessageContentTypeFactory {
        /**
         * Matching is exact and case sensitive: "pdf" gives PdfContentType, but "PDF" or any
         * unknown name gives TextContentType. This factory never returns FileContentType or
         * UnknownContentType.
         */
        fun fromTypeName(typeName: String) = when(typeName) {
            "text" -> TextContentType
            "audio" -> AudioContentType
            "video" -> VideoContentType
            "image" -> ImageContentType
            "pdf" -> PdfContentType
            else -> TextContentType
        }

    }

    object TextContentType : MessageContentType()
    object ImageContentType : MessageContentType()
    object AudioContentType : MessageContentType()
    object VideoContentType : MessageContentType()
    object PdfContentType : MessageContentType()
    object FileContentType : MessageContentType()
    object UnknownContentType : MessageContentType()
}
