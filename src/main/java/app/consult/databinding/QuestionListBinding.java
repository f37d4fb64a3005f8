/*
 * Concrete binding for the quick-question list: it takes a DeleteQuickMessageViewModel, observes
 * the BaseViewModel that model exposes and hands it to the included progress layout. It keeps that
 * layout in step on rebinding, invalidation, pending checks and lifecycle owner. Change notices
 * only set dirtyFlags bits, and executeBindings later reads them to decide whether the progress
 * layout needs a new BaseViewModel.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;

import app.ui.binding.ToolbarWithActionBinding;
import app.chat.BR2;
import app.chat.ViewIds;
import app.consult.quickquestions.factory.DeleteQuickMessageViewModel;

public class QuestionListBinding extends QuestionListBaseBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	@NonNull
	public final LinearLayout container;
	/**
	 * Bits: 1 progress layout changed (observed field 0), 2 BaseViewModel changed (field 1), 4
	 * viewModel replaced, 8 invalidateAll.
	 */
	public long dirtyFlags;

	static {
		// Four views in all: the root (index 0) includes the white progress layout as index 2,
		// while the toolbar and the RecyclerView are found by ID as indexes 1 and 3.
		sIncludes = new ViewDataBinding.IncludedLayouts(4);
		sIncludes.setIncludes(0, new String[] {"layout_progress_data_binding_white"}, new int[] {2}, new int[] {R.layout.layout_progress_data_binding_white});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.toolbar_add_quick_question, 1);
		sViewsWithIds.put(ViewIds.delete_question_list, 3);
	}

	public QuestionListBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
		this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
	}

	@Override
	public void executeBindings() {
		long j;
		synchronized (this) {
			j = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		DeleteQuickMessageViewModel quickQuestionViewModel = this.viewModel;
		BaseViewModel baseViewModel = null;
		// 14 is bits 2, 4 and 8, so a new view model, a change on its BaseViewModel or a full
		// refresh re-reads getBaseViewModel and passes it down; bit 1 alone skips this.
		long j2 = 14 & j;
		if (j2 != 0) {
			if (quickQuestionViewModel != null) {
				baseViewModel = quickQuestionViewModel.getBaseViewModel();
			}
			// Registering the result as field 1 makes its change notices set bit 2; a null view
			// model registers null, which ends the old observation.
			updateRegistration(1, baseViewModel);
		}
		if (j2 != 0) {
			this.progressLayout.setBaseViewModel(baseViewModel);
		}
		// Runs on every pass, not only when the mask matched, so pending bindings inside the
		// included layout are flushed together with this one.
		ViewDataBinding.executeBindingsOn(this.progressLayout);

	}

	@Override
	public void setViewModel(@Nullable DeleteQuickMessageViewModel deleteQuickMessageViewModel) {
		this.viewModel = deleteQuickMessageViewModel;
		synchronized (this) {
			this.dirtyFlags |= 4;
		}
		notifyPropertyChanged(BR2.deleteViewModel);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included layout also counts, so this returns true even when this
		// binding's own flags are clear.
		if (this.progressLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 8;
		}
		this.progressLayout.invalidateAll();
		requestRebind();
	}

	public final boolean onViewModelChanged(BaseViewModel baseViewModel, int i) {
		if (i == BR2._all) {
			synchronized (this) {
				this.dirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	public final boolean onProgressChanged(LayoutProgressDataBindingWhiteBinding layoutProgressDataBindingWhiteBinding, int i) {
		if (i == BR2._all) {
			synchronized (this) {
				this.dirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int i, Object obj, int i2) {
		switch (i) {
			case 0:
				return onProgressChanged((LayoutProgressDataBindingWhiteBinding) obj, i2);
			case 1:
				return onViewModelChanged((BaseViewModel) obj, i2);
			default:
				return false;
		}
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarded so the included layout's LiveData observers follow the same lifecycle as this
		// binding.
		this.progressLayout.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int i, @Nullable Object obj) {
		boolean z = true;
		if (BR2.deleteViewModel == i) {
			setViewModel((DeleteQuickMessageViewModel) obj);
		} else {
			z = false;
		}

		return z;
	}

	public QuestionListBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
		super(dataBindingComponent, view, 2, (RecyclerView) objects[3], (LayoutProgressDataBindingWhiteBinding) objects[2], objects[1] != null ? ToolbarWithActionBinding.bind((View) objects[1]) : null);
		this.dirtyFlags = -1;
		// Makes this binding the container of the include, so the include's rebind requests are
		// routed up to this binding.
		setContainedBinding(this.progressLayout);
		this.container = (LinearLayout) objects[0];
		this.container.setTag(null);
		setRootTag(view);

		invalidateAll();
	}
}
