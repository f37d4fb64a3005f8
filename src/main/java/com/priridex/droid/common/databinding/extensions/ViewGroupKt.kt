/*
 * Inflates a data-binding layout with this ViewGroup as parent, so its layout params resolve
 * against it, but leaves the view unattached for the caller to add.
 */
@file:JvmName("ViewGroupKt")

package com.priridex.droid.common.databinding.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

fun <T : ViewDataBinding> ViewGroup.inflateDataBindingLayout(@LayoutRes layoutResId: Int): T {
    @Suppress("UNCHECKED_CAST")
    return DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutResId, this, false) as T
}
