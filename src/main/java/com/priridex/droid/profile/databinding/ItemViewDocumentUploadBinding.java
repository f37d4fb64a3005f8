/*
 * Abstract typed holder for the item_view_document_upload row, which shows a thumbnail in a
 * NetworkImageView and a delete ImageView. Callers get an instance through inflate, to build the
 * row, or through bind, to wrap a row already inflated. Each path chooses a binding component and
 * lets ViewDataBinding create the subclass for this layout id. The field values come from that
 * subclass's constructor, so callers only read them.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.R;

public abstract class ItemViewDocumentUploadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView docDelete;

  @NonNull
  public final NetworkImageView ivThumbnailRegistrationProof;

  /**
   * Parameters are in field order, docDelete before the thumbnail; the subclass reorders its
   * mapped views to fit.
   */
  public ItemViewDocumentUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView docDelete, NetworkImageView ivThumbnailRegistrationProof) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docDelete = docDelete;
    this.ivThumbnailRegistrationProof = ivThumbnailRegistrationProof;
  }

  @NonNull
  public static ItemViewDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Returns the binding, not the view; the row itself is reached through getRoot.
    return ViewDataBinding.<ItemViewDocumentUploadBinding>inflateInternal(inflater, R.layout.item_view_document_upload, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemViewDocumentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given down this path, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemViewDocumentUploadBinding>inflateInternal(inflater, R.layout.item_view_document_upload, null, false, bindingComponent);
  }

  public static ItemViewDocumentUploadBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless the app has set one through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewDocumentUploadBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which binding class to build for the view.
    return (ItemViewDocumentUploadBinding)bind(bindingComponent, view, R.layout.item_view_document_upload);
  }
}
