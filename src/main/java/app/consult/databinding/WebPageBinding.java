/*
 * Concrete binding for the web page layout with no bindable variables: it only maps the layout's
 * views into the base class fields. Its dirty flag just tracks whether invalidateAll ran since the
 * last executeBindings.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

import app.ui.binding.ErrorStateBinding;
import app.chat.ViewIds;

public class WebPageBinding extends WebPageBaseBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	@NonNull
	public final LinearLayout container;
	public long dirtyFlags = -1;

	static {
		// The root container is index 0; these seven IDs take indexes 1 to 7, which the
		// constructor reads back from objects.
		sViewsWithIds.put(ViewIds.layoutErrorWebView, 1);
		sViewsWithIds.put(ViewIds.toolbar, 2);
		sViewsWithIds.put(ViewIds.toolbar_title, 3);
		sViewsWithIds.put(ViewIds.video_frame_layout, 4);
		sViewsWithIds.put(ViewIds.main_content, 5);
		sViewsWithIds.put(ViewIds.web_view, 6);
		sViewsWithIds.put(ViewIds.progress_bar, 7);
	}

	public WebPageBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
		this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
	}

	@Override
	public void executeBindings() {
		// There are no variables to push, so binding only clears the flag that invalidateAll set.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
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
			this.dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int i, Object obj, int i2) {
		return false;
	}

	@Override
	public boolean setVariable(int i, @Nullable Object obj) {
		return true;
	}

	public WebPageBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
		// Indexes follow the ID map: 5 (main_content) is the loading container, 4 the video frame,
		// 6 the web view, 7 the progress bar, 2 the toolbar and 3 its title. The error-state
		// include (1) is bound only when present, and 0 observed fields are declared.
		super(dataBindingComponent, view, 0, objects[1] != null ? ErrorStateBinding.bind((View) objects[1]) : null, (FrameLayout) objects[5], (MaterialProgressBar) objects[7], (Toolbar) objects[2], (TextViewPlus) objects[3], (FrameLayout) objects[4], (WebView) objects[6]);
		this.container = (LinearLayout) objects[0];
		this.container.setTag(null);
		setRootTag(view);

		invalidateAll();
	}
}
