/*
 * Drives a splash pager page from a SplashPagerItemViewModel whose title, primaryText, image,
 * description, headerText and buttonLabel are observable values. setViewModel and each
 * observable's change callback set one bit in mDirtyFlags and request a rebind. executeBindings
 * then takes the bits, re-reads and re-registers only the affected values, and updates only the
 * views that depend on them. The three click listener holders are created once and re-pointed at
 * each new model. Registration slots 0 to 6, the onFieldChange cases and dirty bits 0x1 to 0x40
 * must stay in step, with slot n using bit 1 shifted left by n.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.ButtonBindingAttribute;
import com.priridex.droid.common.databinding.ImageViewBindingAttribute;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.splash.view.SplashPagerItemViewModel;

public class SplashPagerItemBindingImpl extends SplashPagerItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view needs an id mapping, so mapBindings locates all nine views by their binding tags.
    sViewsWithIds = null;
  }
  // listeners
  public BackClickListener mBackClickListener;
  public NextClickListener mNextClickListener;
  public SkipClickListener mSkipClickListener;
  // dirty flag
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final LinearLayout actionsLayout;

  public SplashPagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: index 0 is the container, 1 the image, 2 subtitleText, 3 titleText, 4
    // rightButton, 5 actionsLayout, 6 leftButton, 7 topButton and 8 bottomButton.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public SplashPagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 reserves one observer slot per observed object, matching the updateRegistration ids 0 to
    // 6.
    super(bindingComponent, root, 7
        , (ButtonPlus) bindings[6]
        , (ButtonPlus) bindings[4]
        , (ButtonPlus) bindings[7]
        , (ButtonPlus) bindings[8]
        , (ImageView) bindings[1]
        , (TextViewPlus) bindings[3]
        , (TextViewPlus) bindings[2]
        );
    this.leftButton.setTag(null);
    this.containerLayout = (LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.actionsLayout = (LinearLayout) bindings[5];
    this.actionsLayout.setTag(null);
    this.rightButton.setTag(null);
    this.topButton.setTag(null);
    this.bottomButton.setTag(null);
    this.imageView.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x80 is the full-refresh bit. Every section mask in executeBindings includes it, so all
      // views are rebound.
      mDirtyFlags = 0x80L;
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
    // 109 is this binding's id for viewModel and is also passed to notifyPropertyChanged. Other
    // ids return false.
    if (109 == variableId) {
      setViewModel((SplashPagerItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SplashPagerItemViewModel ViewModel) {
    // Registering in slot 1 routes changes to the model itself to onViewModelChanged, replacing
    // any earlier registration in that slot.
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
      // Bit 0x2 appears in every section mask, so a new model reruns every section of the next
      // pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(109);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot number picks the handler, and each handler sets bit 1 shifted left by that number;
    // for example, slot 4 sets 0x10.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((BindableString) object, fieldId);
      case 1 :
        return onViewModelChanged((SplashPagerItemViewModel) object, fieldId);
      case 2 :
        return onPrimaryTextChanged((BindableString) object, fieldId);
      case 3 :
        return onImageChanged((BindableInteger) object, fieldId);
      case 4 :
        return onDescriptionChanged((BindableString) object, fieldId);
      case 5 :
        return onHeaderTextChanged((BindableString) object, fieldId);
      case 6 :
        return onButtonLabelChanged((BindableString) object, fieldId);
    }
    // An unknown slot leaves the flags untouched and reports no change.
    return false;
  }

  // field id 0 stands for a change of the whole observed object
  public final boolean onTitleChanged(BindableString ViewModelTitle, int fieldId) {
    // Any other field id returns false without marking anything dirty, and the same rule holds in
    // each handler below.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * This shares bit 0x2 with setViewModel, so a whole-model change refreshes every section.
   */
  public final boolean onViewModelChanged(SplashPagerItemViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onPrimaryTextChanged(BindableString ViewModelPrimaryText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onImageChanged(BindableInteger ViewModelImage, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Example: a description change sets 0x10, which only the 0x92 blocks test, so the next pass
   * re-reads description and touches just subtitleText.
   */
  public final boolean onDescriptionChanged(BindableString ViewModelDescription, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onHeaderTextChanged(BindableString ViewModelHeaderText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onButtonLabelChanged(BindableString ViewModelButtonLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and zeroing under the lock lets a change arriving mid-pass set a new bit and
      // schedule its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener viewModelBackClickListener = null;
    BindableString viewModelTitle = null;
    BindableString viewModelPrimaryText = null;
    View.OnClickListener viewModelNextClickListener = null;
    BindableString viewModelButtonLabel = null;
    BindableInteger viewModelImage = null;
    View.OnClickListener viewModelSkipClickListener = null;
    BindableString viewModelDescription = null;
    SplashPagerItemViewModel viewModel = this.viewModel;
    BindableString viewModelHeaderText = null;

    if ((dirtyFlags & 0xffL) != 0) {


        // Runs when the title or the model changed, or on a full refresh. Slot 0 is re-registered
        // even with null, so after a model swap the old title no longer reports changes here.
        if ((dirtyFlags & 0x83L) != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.title;
            }
            updateRegistration(0, viewModelTitle);


        }
        if ((dirtyFlags & 0x82L) != 0) {

                // Each holder is reused across passes and pointed at the current model. With a
                // null model these locals stay null, so the buttons are given no click listener.
                if (viewModel != null) {
                    // read viewModel::onBackClick
                    viewModelBackClickListener = (((mBackClickListener == null) ? (mBackClickListener = new BackClickListener()) : mBackClickListener).bindViewModel(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onNextClick
                    viewModelNextClickListener = (((mNextClickListener == null) ? (mNextClickListener = new NextClickListener()) : mNextClickListener).bindViewModel(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onSkipClick
                    viewModelSkipClickListener = (((mSkipClickListener == null) ? (mSkipClickListener = new SkipClickListener()) : mSkipClickListener).bindViewModel(viewModel));
                }
        }
        // Each remaining block follows the same pattern: read one field, then re-register it in
        // its own slot. The block's mask is that field's bit plus 0x2 and 0x80.
        if ((dirtyFlags & 0x86L) != 0) {


                if (viewModel != null) {
                    // read viewModel.primaryText
                    viewModelPrimaryText = viewModel.primaryText;
                }
                updateRegistration(2, viewModelPrimaryText);


        }
        if ((dirtyFlags & 0x8aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.image;
                }
                updateRegistration(3, viewModelImage);


        }
        if ((dirtyFlags & 0x92L) != 0) {


                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
                updateRegistration(4, viewModelDescription);


        }
        if ((dirtyFlags & 0xa2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.headerText
                    viewModelHeaderText = viewModel.headerText;
                }
                updateRegistration(5, viewModelHeaderText);


        }
        if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.buttonLabel
                    viewModelButtonLabel = viewModel.buttonLabel;
                }
                updateRegistration(6, viewModelButtonLabel);


        }
    }
    if ((dirtyFlags & 0x82L) != 0) {

        // Both side buttons skip, the top button goes back and the bottom button advances.
        this.leftButton.setOnClickListener(viewModelSkipClickListener);
        this.rightButton.setOnClickListener(viewModelSkipClickListener);
        this.topButton.setOnClickListener(viewModelBackClickListener);
        this.bottomButton.setOnClickListener(viewModelNextClickListener);
    }
    if ((dirtyFlags & 0x86L) != 0) {

        TextViewBindingAttribute.bindText(this.leftButton, viewModelPrimaryText);
        TextViewBindingAttribute.bindText(this.rightButton, viewModelPrimaryText);
    }
    if ((dirtyFlags & 0x83L) != 0) {

        // The title drives the visibility of actionsLayout, rightButton and topButton, as well as
        // topButton's text.
        ViewBindingAttribute.bindVisible(this.actionsLayout, viewModelTitle);
        ViewBindingAttribute.bindGone(this.rightButton, viewModelTitle);
        TextViewBindingAttribute.bindText(this.topButton, viewModelTitle);
        ViewBindingAttribute.bindVisible(this.topButton, viewModelTitle);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

        ButtonBindingAttribute.bindText(this.bottomButton, viewModelButtonLabel, true);
    }
    if ((dirtyFlags & 0x8aL) != 0) {

        ImageViewBindingAttribute.bindSrc(this.imageView, viewModelImage);
    }
    if ((dirtyFlags & 0xa2L) != 0) {

        // titleText shows headerText, while subtitleText below shows description.
        TextViewBindingAttribute.bindText(this.titleText, viewModelHeaderText);
    }
    if ((dirtyFlags & 0x92L) != 0) {

        TextViewBindingAttribute.bindText(this.subtitleText, viewModelDescription);
    }
  }
  // Listener Stub Implementations
  public static class BackClickListener implements View.OnClickListener{
      /**
       * The model whose onBackClick runs on a click, set by bindViewModel.
       */
      public SplashPagerItemViewModel value;
      /**
       * Returns this only for a non-null model, so a null model yields a null listener.
       */
      public BackClickListener bindViewModel(SplashPagerItemViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(View arg0) {
          this.value.onBackClick(arg0);
      }
  }
  public static class NextClickListener implements View.OnClickListener{
      public SplashPagerItemViewModel value;
      /**
       * Same contract as BackClickListener.bindViewModel, but clicks call onNextClick.
       */
      public NextClickListener bindViewModel(SplashPagerItemViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(View arg0) {
          this.value.onNextClick(arg0);
      }
  }
  public static class SkipClickListener implements View.OnClickListener{
      public SplashPagerItemViewModel value;
      /**
       * Same contract as BackClickListener.bindViewModel, but clicks call onSkipClick, which both
       * side buttons share.
       */
      public SkipClickListener bindViewModel(SplashPagerItemViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(View arg0) {
          this.value.onSkipClick(arg0);
      }
  }
}
