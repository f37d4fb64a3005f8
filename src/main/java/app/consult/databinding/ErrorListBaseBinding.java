/*
 * Abstract data-binding base for a list screen with an error-with-retry layout, a white progress
 * layout and a RecyclerView; it only stores those three and leaves the binding logic to
 * subclasses.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ErrorListBaseBinding extends ViewDataBinding {

	@NonNull
	public final LayoutErrorWithRetryDataBindingBinding errorLayout;
	@NonNull
	public final LayoutProgressDataBindingWhiteBinding progressLayout;
	@NonNull
	public final RecyclerView recyclerView;

	/**
	 * Arguments map in order to errorLayout, progressLayout and recyclerView; the two TextViewPlus
	 * views are accepted but not stored.
	 */
	public ErrorListBaseBinding(Object obj, View view, int i, LayoutErrorWithRetryDataBindingBinding layoutErrorWithRetryDataBindingBinding, LayoutProgressDataBindingWhiteBinding layoutProgressDataBindingWhiteBinding, RecyclerView recyclerView2, TextViewPlus textViewPlus, TextViewPlus textViewPlus2) {
		super(obj, view, i);
		this.errorLayout = layoutErrorWithRetryDataBindingBinding;
		this.progressLayout = layoutProgressDataBindingWhiteBinding;
		this.recyclerView = recyclerView2;
	}
}
