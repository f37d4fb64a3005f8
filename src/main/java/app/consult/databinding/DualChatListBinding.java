/*
 * Binds a BucketViewModel to a chat list screen made of a scroll view, header, filter and footer
 * child bindings, and two RecyclerViews. Each LiveData or child-binding change sets one bit in
 * dirtyFlags through onFieldChange, setViewModel sets 0x400 and invalidateAll sets 0x800.
 * executeBindings then takes and clears the flags under the lock, reads and observes only the
 * LiveData whose bits are set, and pushes the results into the child bindings and the detail list.
 * The three child bindings share this binding's lifecycle owner, invalidation and pending state,
 * and are executed after the parent's own values are applied.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.consult.BR;
import app.chat.LayoutIds;
import app.chat.ViewIds;
import app.consult.chat.attachment.BucketViewModel;

import com.priridex.droid.consult.data.entity.UserChatResponse;

import java.util.List;

public class DualChatListBinding extends DualListBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIdToIndex;

  static {
    // The three include names, their slot numbers and their layout ids are parallel arrays, so the
    // first name pairs with slot 3 and layout_chat_empty_list_view, the second with slot 4 and the
    // third with slot 5.
    includes = new ViewDataBinding.IncludedLayouts(8);
    includes.setIncludes(1, new String[]{"layout_chat_empty_list_view", "item_view_inactive_chat_list_followup", "chat_loading_and_reload_view"},
         new int[]{3, 4, 5}, new int[]{LayoutIds.layout_chat_empty_list_view, LayoutIds.item_view_inactive_chat_list_followup, LayoutIds.chat_loading_and_reload_view});
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(ViewIds.rv_greeting_message_chat, 6);
    viewIdToIndex.put(ViewIds.top_view_barrier, 7);
  }

  /**
   * Starts as all ones so the binding counts as pending until the constructor's invalidateAll
   * narrows it to 0x800. Bits 0x1 to 0x200 follow local field slots 0 to 9, 0x400 is the view
   * model and 0x800 a full refresh.
   */
  public long dirtyFlags = -1L;

  public final NestedScrollView scrollView;

  public final ConstraintLayout rootLayout;

  public DualChatListBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: 0 is the scroll view, 1 the root ConstraintLayout that declares the includes, 2
    // detailList (rv_bucket), 3 to 5 the included bindings, 6 the greeting list and 7 the barrier.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdToIndex));
  }

  public DualChatListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 10 local field slots to the base class. The include slots already hold inflated child
    // bindings, and setContainedBinding makes the header, filter and footer bindings children of
    // this one.
    super(bindingComponent, root, 10, ((ShimmerLoadingBaseBinding) bindings[5]),
        ((LayoutChatEmptyListViewBinding) bindings[3]), ((ChatHeaderBinding) bindings[4]),
        ((RecyclerView) bindings[6]), ((RecyclerView) bindings[2]), ((Barrier) bindings[7]));
    setContainedBinding(this.headerBinding);
    setContainedBinding(this.filterBinding);
    setContainedBinding(this.footerBinding);
    this.scrollView = ((NestedScrollView) bindings[0]);
    // Clearing the tags drops the layout's binding markers once the views are captured; setRootTag
    // then stores this binding on the root view so it can be found from the view.
    this.scrollView.setTag(null);
    this.rootLayout = ((ConstraintLayout) bindings[1]);
    this.rootLayout.setTag(null);
    this.detailList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x800L;
    }
    filterBinding.invalidateAll();
    footerBinding.invalidateAll();
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (filterBinding.hasPendingBindings()) {
        return true;
    }
    if (footerBinding.hasPendingBindings()) {
        return true;
    }
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((BucketViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(BucketViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    filterBinding.setLifecycleOwner(lifecycleOwner);
    footerBinding.setLifecycleOwner(lifecycleOwner);
    headerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onHeaderChanged((ChatHeaderBinding) object, fieldId);
      case 1 :
        return onMessageChanged((LiveData<String>) object, fieldId);
      case 2 :
        return onVisibilityChanged((LiveData<Integer>) object, fieldId);
      case 3 :
        return onLoadingViewChanged((ShimmerLoadingBaseBinding) object, fieldId);
      case 4 :
        return onPlaceholderChanged((LiveData<String>) object, fieldId);
      case 5 :
        return onFlagChanged((LiveData<Boolean>) object, fieldId);
      case 6 :
        return onSubtitleChanged((LiveData<String>) object, fieldId);
      case 7 :
        return onDisabledChanged((LiveData<Boolean>) object, fieldId);
      case 8 :
        return onFollowupChanged((ImageTextBinding) object, fieldId);
      case 9 :
        return onInactiveFollowUpsChanged((LiveData<List<UserChatResponse>>) object, fieldId);
    }
    return false;
  }
  public final boolean onHeaderChanged(ChatHeaderBinding Header, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onMessageChanged(LiveData<String> message, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onVisibilityChanged(LiveData<Integer> visibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onLoadingViewChanged(ShimmerLoadingBaseBinding LoadingView, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onPlaceholderChanged(LiveData<String> placeholder, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onFlagChanged(LiveData<Boolean> flag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onSubtitleChanged(LiveData<String> subtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  public final boolean onDisabledChanged(LiveData<Boolean> disabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  public final boolean onFollowupChanged(ImageTextBinding Followup, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  public final boolean onInactiveFollowUpsChanged(LiveData<List<UserChatResponse>> inactiveFollowUps, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Copying and zeroing the flags in one locked step means a change that arrives while binding
    // sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BucketViewModel viewModel = this.viewModel;
    int chatListVisibility = 0;
    String subTitle;
    int emptyFollowUpVisibility;
    String error;
    boolean errorPresent;
    Boolean loading;
    String title;
    List<UserChatResponse> chatList;
    int chatListSize;
    String inactiveFollowUpsText;
    boolean hasChats;
    LiveData<List<UserChatResponse>> chatListData;
    // the bits above 0x800 record which side of each condition was taken
    if ((dirtyFlags & 0xef6L) != 0) {
      // 0xc02 covers the subtitle LiveData, a new view model or a full refresh; without a view
      // model the subtitle falls to null.
      if ((dirtyFlags & 0xc02L) != 0) {
        LiveData<String> subTitleData = viewModel != null ? viewModel.getSubTitle() : null;
        updateLiveDataRegistration(1, subTitleData);
        subTitle = subTitleData != null ? subTitleData.getValue() : null;
      } else {
        subTitle = null;
      }
      if ((dirtyFlags & 0xc04L) != 0) {
        LiveData<Integer> emptyFollowUpVisibilityData = viewModel != null ? viewModel.getEmptyFollowUpVisibility() : null;
        updateLiveDataRegistration(2, emptyFollowUpVisibilityData);
        // safeUnbox turns a null visibility into 0, which is View.VISIBLE; the value is used as the view
        // visibility as it is.
        emptyFollowUpVisibility = safeUnbox(emptyFollowUpVisibilityData != null ? emptyFollowUpVisibilityData.getValue() : null);
      } else {
        emptyFollowUpVisibility = 0;
      }
      // The error is read when the error LiveData, the chat list or a refresh changed, because
      // both the header error state and the footer visibility depend on it.
      if ((dirtyFlags & 0xe10L) != 0) {
        LiveData<String> errorData = viewModel != null ? viewModel.getError() : null;
        updateLiveDataRegistration(4, errorData);
        error = errorData != null ? errorData.getValue() : null;
        errorPresent = error != null;
        if ((dirtyFlags & 0xc10L) != 0) {
          // 0x4000 marks a null error on the header path and 0x10000 a null error on the footer
          // path, where the chat list is checked again further down.
          dirtyFlags |= errorPresent ? 0x8000L : 0x4000L;
        }
        if ((dirtyFlags & 0xe10L) != 0) {
          dirtyFlags |= errorPresent ? 0x20000L : 0x10000L;
        }
      } else {
        errorPresent = false;
        error = null;
      }
      if ((dirtyFlags & 0xc20L) != 0) {
        LiveData<Boolean> loadingData = viewModel != null ? viewModel.getLoading() : null;
        updateLiveDataRegistration(5, loadingData);
        loading = loadingData != null ? loadingData.getValue() : null;
      } else {
        loading = null;
      }
      if ((dirtyFlags & 0xc40L) != 0) {
        LiveData<String> titleData = viewModel != null ? viewModel.getTitle() : null;
        updateLiveDataRegistration(6, titleData);
        title = titleData != null ? titleData.getValue() : null;
      } else {
        title = null;
      }
      long chatListFlags = dirtyFlags & 0xe80L;
      if (chatListFlags != 0) {
        chatListData = viewModel != null ? viewModel.getChatList() : null;
        updateLiveDataRegistration(9, chatListData);
        chatList = chatListData != null ? chatListData.getValue() : null;
        chatListSize = chatList != null ? chatList.size() : 0;
        // Example: a list of 3 gives "3 Inactive Follow Ups" and a null list "0 Inactive Follow
        // Ups". The text is built only when 0xe00 bits are set, so a change of the empty-chats
        // flag alone (0x80) leaves it null and the footer title is not set then.
        inactiveFollowUpsText = (dirtyFlags & 0xe00L) != 0 ? chatListSize + " Inactive Follow Ups" : null;
        hasChats = chatListSize > 0;
        if (chatListFlags != 0) {
          // 0x80000 is set only for a non-empty list, and only then is the empty-chats LiveData
          // read and observed below.
          dirtyFlags |= hasChats ? 0x80000L : 0x40000L;
        }
      } else {
        hasChats = false;
        chatListSize = 0;
        inactiveFollowUpsText = null;
        chatListData = null;
        chatList = null;
      }
    } else {
      hasChats = false;
      emptyFollowUpVisibility = 0;
      errorPresent = false;
      chatListSize = 0;
      inactiveFollowUpsText = null;
      subTitle = null;
      error = null;
      title = null;
      loading = null;
      chatListData = null;
      chatList = null;
    }
    boolean emptyChats;
    if ((dirtyFlags & 0x80000L) != 0) {
      LiveData<Boolean> emptyChatsData = viewModel != null ? viewModel.getEmptyChats() : null;
      updateLiveDataRegistration(7, emptyChatsData);
      emptyChats = safeUnbox(emptyChatsData != null ? emptyChatsData.getValue() : null);
    } else {
      emptyChats = false;
    }
    // With 0x4000 set the error is null, so the length test gives 0 and showError starts false; it
    // turns true only through errorPresent below. Example: an error of "" ends true, a null error
    // ends false.
    boolean showError = (dirtyFlags & 0x4000L) != 0 && (error != null ? error.length() : 0) > 0;
    boolean hideFooter;
    // Reached on the footer path only when there is no error: the chat list is fetched again, and
    // a null or empty list hides the footer, so 0 items give GONE and 2 items give VISIBLE.
    if ((dirtyFlags & 0x10000L) != 0) {
      if (viewModel != null) {
        chatListData = viewModel.getChatList();
      }
      updateLiveDataRegistration(9, chatListData);
      if (chatListData != null) {
        chatList = chatListData.getValue();
      }
      hideFooter = (chatList != null ? chatList.size() : chatListSize) == 0;
    } else {
      hideFooter = false;
    }
    long errorFlags = dirtyFlags & 0xc10L;
    if (errorFlags != 0) {
      if (errorPresent) {
        showError = true;
      }
      if (errorFlags != 0) {
        dirtyFlags |= showError ? 0x2000L : 0x1000L;
      }
    } else {
      showError = false;
    }
    long footerFlags = dirtyFlags & 0xe10L;
    int footerVisibility;
    if (footerFlags != 0) {
      // Any non-null error hides the footer, whatever the list size.
      if (errorPresent) {
        hideFooter = true;
      }
      if (footerFlags != 0) {
        dirtyFlags |= hideFooter ? 0x200000L : 0x100000L;
      }
      footerVisibility = hideFooter ? View.GONE : View.VISIBLE;
    } else {
      footerVisibility = 0;
    }
    long listFlags = dirtyFlags & 0xe80L;
    if (listFlags != 0) {
      if (!hasChats) {
        emptyChats = false;
      }
      if (listFlags != 0) {
        dirtyFlags |= emptyChats ? 0x800000L : 0x400000L;
      }
      // detailList stays VISIBLE only when the list is non-empty and the empty-chats value is true.
      // For example, 2 chats with false gives GONE.
      if (!emptyChats) {
        chatListVisibility = View.GONE;
      }
    }
    // Each setter runs only when its source bits, a new view model or a refresh are set, so
    // unchanged values are not pushed into the children again.
    if ((dirtyFlags & 0xc20L) != 0) {
        this.headerBinding.setLoading(loading);
    }
    if ((dirtyFlags & 0xc10L) != 0) {
        this.headerBinding.setError(showError);
    }
    if ((dirtyFlags & 0xc04L) != 0) {
        // The visibility integer goes straight to setVisibility, so the LiveData has to hold one
        // of View.VISIBLE, INVISIBLE or GONE.
        this.filterBinding.getRoot().setVisibility(emptyFollowUpVisibility);
    }
    if ((dirtyFlags & 0xc02L) != 0) {
        this.filterBinding.setSecondaryText(subTitle);
    }
    if ((dirtyFlags & 0xc40L) != 0) {
        this.filterBinding.setPrimaryText(title);
    }
    if ((dirtyFlags & 0xe10L) != 0) {
        this.footerBinding.getRoot().setVisibility(footerVisibility);
    }
    if ((dirtyFlags & 0x800L) != 0) {
        // The footer subtitle is a fixed string, set only on a full refresh (0x800) and not on
        // view-model changes.
        this.footerBinding.setSubtitle("Consultation is in the follow up period but patient has not initiated a query yet");
    }
    if ((dirtyFlags & 0xe00L) != 0) {
        this.footerBinding.setTitle(inactiveFollowUpsText);
    }
    if ((dirtyFlags & 0xe80L) != 0) {
        this.detailList.setVisibility(chatListVisibility);
    }
    // The children run after their variables are set, so they apply the values from this pass.
    executeBindingsOn(filterBinding);
    executeBindingsOn(footerBinding);
    executeBindingsOn(headerBinding);
  }
}
