/*
 * Fragment counterparts of the Activity binding helpers. inflateDataBindingLayout builds an
 * inflater from the fragment's context. setDataBindingLayout uses the fragment's layoutInflater
 * and the given container for layout params but does not attach, so the caller decides where the
 * root view goes. Both showBottomSheet overloads call requireActivity, which throws if the
 * fragment is not attached. They then build the dialog on that activity and inflate through the
 * Activity extension from ActivityDataBindingUtils, so the sheet behaves the same as one shown
 * from an activity.
 */
@file:JvmName("FragmentDataBindingUtils")

package com.priridex.droid.common.databinding.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.priridex.droid.common.databinding.BaseBottomSheetAdapter
import com.priridex.droid.R
import com.priridex.droid.common.databinding.databinding.LayoutBottomSheetWithHeaderBinding

/**
 * Needs the fragment to have a context, so it must be called while the fragment is attached.
 */
fun <T : ViewDataBinding> Fragment.inflateDataBindingLayout(@LayoutRes layoutResId: Int): T {
    @Suppress("UNCHECKED_CAST")
    return DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutResId, null, false) as T
}

/**
 * Passing the container lets its layout params apply to the root, while false keeps the view
 * unattached, as the fragment framework adds the returned root itself.
 */
fun <T : ViewDataBinding> Fragment.setDataBindingLayout(@LayoutRes layoutResId: Int, container: ViewGroup?): T {
    @Suppress("UNCHECKED_CAST")
    return DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutResId, container, false) as T
}

fun Fragment.showBottomSheet(adapterProvider: () -> BaseBottomSheetAdapter, @StringRes titleRes: Int, onClick: (which: Int) -> Unit) {
    val activity = requireActivity()
    val title = resources.getString(titleRes)
    val dialog = BottomSheetDialog(activity)
    // Inflation goes through the activity rather than the fragment, so the binding uses the
    // activity's inflater.
    val binding: LayoutBottomSheetWithHeaderBinding = activity.inflateDataBindingLayout<LayoutBottomSheetWithHeaderBinding>(R.layout.layout_bottom_sheet_with_header)
    dialog.setContentView(binding.root)
    val adapter = adapterProvider.invoke()
    // The clicked value is passed to onClick and the sheet is dismissed afterwards, so every item
    // click closes it.
    adapter.setOnItemClick { onClick(it); dialog.dismiss() }
    binding.title.text = title
    binding.recyclerView.adapter = adapter
    dialog.show()
}

fun Fragment.showBottomSheet(adapterProvider: () -> BaseBottomSheetAdapter, title: String, onClick: (which: Int) -> Unit) {
    val activity = requireActivity()
    val dialog = BottomSheetDialog(activity)
    val binding: LayoutBottomSheetWithHeaderBinding = activity.inflateDataBindingLayout<LayoutBottomSheetWithHeaderBinding>(R.layout.layout_bottom_sheet_with_header)
    dialog.setContentView(binding.root)
    val adapter = adapterProvider.invoke()
    adapter.setOnItemClick { onClick(it); dialog.dismiss() }
    binding.title.text = title
    binding.recyclerView.adapter = adapter
    dialog.show()
}
