/*
 * Holds one bucket's id, name, optional subtitle with its color, and icon.
 */
package app.consult.chat.attachment

data class BucketResult (
    val bucketId: Int,
    val bucketName: String,
    val bucketSubTitle: String?,
    val bucketSubTitleColor: String?,
    val bucketIcon: Int
    )
