/*
 * Abstract data-binding base for a list screen with a RecyclerView, an included white progress
 * layout and a bindable DeleteQuickMessageViewModel; QuestionListBinding supplies the setter and
 * the binding logic.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;

import app.ui.binding.ToolbarWithActionBinding;
import app.consult.quickquestions.factory.DeleteQuickMessageViewModel;

public abstract class QuestionListBaseBinding extends ViewDataBinding {

	@NonNull
	public final RecyclerView recyclerView;
	@Bindable
	public DeleteQuickMessageViewModel viewModel;
	@NonNull
	public final LayoutProgressDataBindingWhiteBinding progressLayout;

	/**
	 * The toolbar binding is accepted but not stored; the RecyclerView and the progress layout are
	 * kept as final fields.
	 */
	public QuestionListBaseBinding(Object obj, View view, int i, RecyclerView recyclerView2, LayoutProgressDataBindingWhiteBinding layoutProgressDataBindingWhiteBinding, ToolbarWithActionBinding toolbarWithActionBinding) {
		super(obj, view, i);
		this.recyclerView = recyclerView2;
		this.progressLayout = layoutProgressDataBindingWhiteBinding;
	}

	public abstract void setViewModel(@Nullable DeleteQuickMessageViewModel deleteQuickMessageViewModel);
}
