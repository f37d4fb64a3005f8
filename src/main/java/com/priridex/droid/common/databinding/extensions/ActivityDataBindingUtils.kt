/*
 * Extension functions that let an Activity inflate data-binding layouts and show a titled
 * bottom-sheet list. inflateDataBindingLayout returns a binding that is not attached to any
 * parent. setDataBindingLayout makes the layout the activity's content view. Each showBottomSheet
 * inflates the shared header layout through inflateDataBindingLayout and fills its title and
 * recycler view with a newly supplied adapter. It then shows a dialog that closes after an item
 * click. The two overloads differ only in taking a string resource id or a ready string.
 */
@file:JvmName("ActivityDataBindingUtils")

package com.priridex.droid.common.databinding.extensions

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.priridex.droid.common.databinding.BaseBottomSheetAdapter
import com.priridex.droid.R
import com.priridex.droid.common.databinding.databinding.LayoutBottomSheetWithHeaderBinding

/**
 * The cast to T is unchecked, so if the type argument does not match the layout's generated
 * binding class, the failure surfaces where the result is used as that type.
 */
fun <T : ViewDataBinding> Activity.inflateDataBindingLayout(@LayoutRes layoutResId: Int): T {
    @Suppress("UNCHECKED_CAST")
    return DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutResId, null, false) as T
}

/**
 * The inflated layout replaces whatever content view the activity had before.
 */
fun <T : ViewDataBinding> Activity.setDataBindingLayout(@LayoutRes layoutResId: Int): T {
    @Suppress("UNCHECKED_CAST")
    return DataBindingUtil.setContentView<ViewDataBinding>(this, layoutResId) as T
}


/**
 * An invalid titleRes makes getString throw before any dialog is created.
 */
fun Activity.showBottomSheet(adapterProvider: () -> BaseBottomSheetAdapter, @StringRes titleRes: Int, onClick: (which: Int) -> Unit) {
    val title = resources.getString(titleRes)
    val dialog = BottomSheetDialog(this@showBottomSheet)
    // The view is inflated with no parent because the dialog's setContentView attaches it.
    val binding: LayoutBottomSheetWithHeaderBinding = inflateDataBindingLayout<LayoutBottomSheetWithHeaderBinding>(R.layout.layout_bottom_sheet_with_header)
    dialog.setContentView(binding.root)
    val adapter = adapterProvider.invoke()
    // The clicked value is passed to onClick and the sheet is dismissed afterwards, so every item
    // click closes it.
    adapter.setOnItemClick { onClick(it); dialog.dismiss() }
    binding.title.text = title
    binding.recyclerView.adapter = adapter
    dialog.show()
}

fun Activity.showBottomSheet(adapterProvider: () -> BaseBottomSheetAdapter, title: String, onClick: (which: Int) -> Unit) {
    val dialog = BottomSheetDialog(this@showBottomSheet)
    val binding: LayoutBottomSheetWithHeaderBinding = inflateDataBindingLayout<LayoutBottomSheetWithHeaderBinding>(R.layout.layout_bottom_sheet_with_header)
    dialog.setContentView(binding.root)
    val adapter = adapterProvider.invoke()
    adapter.setOnItemClick { onClick(it); dialog.dismiss() }
    binding.title.text = title
    binding.recyclerView.adapter = adapter
    dialog.show()
}
