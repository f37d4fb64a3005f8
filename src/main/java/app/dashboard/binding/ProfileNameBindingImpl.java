/*
 * Shows a SelectorDetails in a profile name row: its hint goes into firstNameText and its name
 * into lastNameText. setProfileItem and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock before writing both
 * texts.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reports.di.SelectorDetails;
import com.priridex.droid.common.ui.TextViewPlus;

public class ProfileNameBindingImpl extends ProfileNameBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view needs an id mapping, so mapBindings finds all three views by their binding tags.
    sViewsWithIds = null;
  }
  // dirty flag
  public long mDirtyFlags = -1L;

  public ProfileNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Indices 0 to 2 hold the root, firstNameText and lastNameText, in the order the base
    // constructor takes them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ProfileNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (TextViewPlus) bindings[1]
        , (TextViewPlus) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.firstNameText.setTag(null);
    this.lastNameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 forces a full refresh, and 0x1, set by setProfileItem, marks a new item. The pass
      // checks both through the 0x3 mask.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 102 is this binding's id for profileItem and is also the id passed to notifyPropertyChanged.
    // Other ids return false.
    if (102 == variableId) {
      setProfileItem((SelectorDetails) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProfileItem(@Nullable SelectorDetails ProfileItem) {
    this.profileItem = ProfileItem;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(102);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and zeroing under the lock means a concurrent setProfileItem sets a fresh bit and
      // triggers its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String profileItemName = null;
    SelectorDetails profileItem = this.profileItem;
    String profileItemHint = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves both strings null, which clears both text views.
        if (profileItem != null) {
            // read profileItem.hint
            profileItemHint = profileItem.getHint();
            // read profileItem.name
            profileItemName = profileItem.getName();
        }


        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameText, profileItemHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameText, profileItemName);
        }
    }
  }
}
