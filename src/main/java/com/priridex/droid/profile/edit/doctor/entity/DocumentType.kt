/*
 * Closed set of kinds a document entry can be: image, PDF or placeholder.
 */
package com.priridex.droid.profile.edit.doctor.entity

sealed class DocumentType {
    object Image : DocumentType()
    object PDF : DocumentType()
    object PlusPlaceHolder : DocumentType()
}
