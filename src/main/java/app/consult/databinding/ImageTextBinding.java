/*
 * Concrete binding for the image-and-text row: it observes the view model's link (a
 * BindableString) and its bullet text (LiveData), records what changed as bits in dirtyFlags, and
 * in executeBindings pushes only the affected values to the image and the text view. Setters and
 * change callbacks only set bits and request a rebind; the views change later, when
 * executeBindings runs.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.network.NetworkImageView;

import app.common.resource.ImageBindings;
import app.chat.BR2;
import app.consult.dashboard.viewmodel.BulletListViewModel;

public class ImageTextBinding extends ImageTextBaseBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	@NonNull
	public final ConstraintLayout container;
	/**
	 * Bits: 1 link changed (observed field 0), 2 bullet text changed (field 1), 4 viewModel
	 * replaced, 8 invalidateAll. It starts at -1 so every mask matches, until the constructor's
	 * invalidateAll resets it to 8.
	 */
	public long dirtyFlags;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	public ImageTextBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
		this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
	}

	@Override
	public void executeBindings() {
		long j;
		// Copy and clear under the lock, so changes flagged while binding runs stay pending for
		// the next pass.
		synchronized (this) {
			j = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		BulletListViewModel bulletListViewModel = this.viewModel;
		int i3 = 0;

		String dynamicSpanText = null;
		BindableString name = null;
		if ((0xf & j) != 0) {
			// 0xd is bits 1, 4 and 8: a link change, a new view model or a full refresh re-reads
			// the link and icon. For example, setViewModel sets 4, so both this block and the 0xe
			// block run.
			if ((j & 0xd) != 0) {
				if (bulletListViewModel != null) {
					name = bulletListViewModel.getLink();
					i3 = bulletListViewModel.getBulletIcon();
				} else {
					i3 = 0;
				}
				// Re-registers field 0 on the current link; with a null view model it passes null,
				// which ends the old observation, and the image is then bound with a null link and
				// icon 0.
				updateRegistration(0, name);
			}
			if ((j & 0xe) != 0) {
				LiveData<String> text = bulletListViewModel != null ? bulletListViewModel.getBullets() : null;
				// Observing the LiveData as field 1 makes later value changes arrive through
				// onFieldChange as bit 2, which refreshes only the text.
				updateLiveDataRegistration(1, text);

				if (text != null) {
					dynamicSpanText = text.getValue();
				}
			}
		}
		if ((j & 0xd) != 0) {
			ImageBindings.bindImageUrl(this.image, name, i3);
		}
		if ((j & 0xe) != 0) {
			TextViewBindingAdapter.setText(this.text, dynamicSpanText);
		}
	}

	@Override
	public void setViewModel(@Nullable BulletListViewModel bulletListViewModel) {
		this.viewModel = bulletListViewModel;
		synchronized (this) {
			this.dirtyFlags |= 4;
		}
		notifyPropertyChanged(BR2.viewModel);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 8;
		}
		requestRebind();
	}

	public final boolean onTextChanged(androidx.lifecycle.MutableLiveData<String> mutableLiveData, int i) {
		if (i == BR2._all) {
			synchronized (this) {
				this.dirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	public final boolean onTitleChanged(BindableString imageTextLink, int i) {
		if (i == BR2._all) {
			synchronized (this) {
				this.dirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	/**
	 * Only whole-object notices (BR2._all) mark the row dirty; any other property id is reported
	 * as unhandled.
	 */
	@Override
	public boolean onFieldChange(int i, Object obj, int i2) {
		switch (i) {
			case 0:
				return onTitleChanged((BindableString) obj, i2);
			case 1:
				return onTextChanged((androidx.lifecycle.MutableLiveData) obj, i2);
			default:
				return false;
		}
	}

	@Override
	public boolean setVariable(int i, @Nullable Object obj) {
		boolean z = true;
		if (BR2.viewModel == i) {
			setViewModel((BulletListViewModel) obj);
		} else {
			z = false;
		}

		return z;
	}

	/**
	 * With no include or ID map, mapBindings finds the three views by their binding tags:
	 * objects[0] is the root container, [1] the image and [2] the text.
	 */
	public ImageTextBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
		super(dataBindingComponent, view, 2, (NetworkImageView) objects[1], (TextView) objects[2]);
		this.dirtyFlags = -1;
		this.image.setTag(null);
		this.container = (ConstraintLayout) objects[0];
		this.container.setTag(null);
		this.text.setTag(null);
		setRootTag(view);

		invalidateAll();
	}
}
