/*
 * Abstract data-binding base for an image-and-text row: it holds the NetworkImageView, the
 * TextView and a bindable BulletListViewModel, which ImageTextBinding stores in setViewModel
 * before scheduling a rebind.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.network.NetworkImageView;

import app.consult.dashboard.viewmodel.BulletListViewModel;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

	@NonNull
	public final NetworkImageView image;
	@Bindable
	public BulletListViewModel viewModel;
	@NonNull
	public final TextView text;

	/**
	 * The image and the text arrive in that order after the binding component, root and
	 * observed-field count.
	 */
	public ImageTextBaseBinding(Object obj, View view, int i, NetworkImageView networkImageView, TextView textView) {
		super(obj, view, i);
		this.image = networkImageView;
		this.text = textView;
	}

	public abstract void setViewModel(@Nullable BulletListViewModel bulletListViewModel);
}
