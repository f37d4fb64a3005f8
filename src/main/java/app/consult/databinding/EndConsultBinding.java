/*
 * Binds an end-of-consult screen to a ConsumerFeedbackViewModel, showing or hiding three views and
 * setting a title text from four LiveData values. Each LiveData is registered as a local field,
 * and its change callback sets one dirty bit. executeBindings then re-reads only the sources whose
 * own bit is set, or all of them when the view model bit 16 or the setup bit 32 is set. The bits
 * map as follows: 1 for hasMessages, 2 for feedbackShown, 4 for loading and 8 for title.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.chat.BR2;
import app.chat.ViewIds;
import app.consult.feedback.ConsumerFeedbackViewModel;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

public class EndConsultBinding extends SpecialityListBinding{

    public static final ViewDataBinding.IncludedLayouts includes =  null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so the binding is pending until the first pass.
     */
    public long mDirtyFlags = -1;
    static{
        // Places the three views with plain IDs in slots 5, 6 and 7 of the array built in the
        // constructor.
        viewsWithIds.put(ViewIds.end_consult_title_text_view,5);
        viewsWithIds.put(ViewIds.end_consult_continue,6);
        viewsWithIds.put(ViewIds.end_consult_back,7);
    }

    public EndConsultBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots, indices 0 to 7.
        this(bindingComponent,root, mapBindings(bindingComponent,root,8, includes,viewsWithIds));
    }

    public EndConsultBinding(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // Four local fields, one per LiveData. The views come from the slots in the order the
        // SpecialityListBinding constructor takes them.
        super(bindingComponent,root,4,(ButtonPlus) bindings[7],(ButtonPlus) bindings[6], (TextViewPlus) bindings[2] , (RecyclerPlusView) bindings[3] , (TextViewPlus) bindings[5] , (ConstraintLayout) bindings[1] , (MaterialProgressBar) bindings[4],(FrameLayout) bindings[0]);
        // Clears the tags on the bound views before the root is tagged with this binding.
        titleView.setTag(null);
        recyclerView.setTag(null);
        container.setTag(null);
        progressBar.setTag(null);
        fragmentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if(mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this){
            // 32 is the setup bit. It appears in every mask in executeBindings, so the next pass
            // refreshes all four views.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the indices passed to updateLiveDataRegistration: case 0 is hasMessages, 1
        // feedbackShown, 2 loading and 3 title, whatever the handler names say.
        switch (localFieldId){
            case 0 :
                return onChangeShowContent((MutableLiveData<Boolean>)object,fieldId);
            case 1 :
                return onChangeShowButton((MutableLiveData<Boolean>)object,fieldId);
            case 2 :
                return onChangeShowProgress((MutableLiveData<Boolean>)object,fieldId);
            case 3 :
                return onChangeTitle((MutableLiveData<String>) object,fieldId);
        }
        return false;
    }

    public final boolean onChangeShowButton(MutableLiveData<Boolean> object, int fieldId) {
        // Only BR2._all counts as a change; other fieldIds return false and leave the flags alone.
        if(fieldId == BR2._all){
            synchronized (this){
                mDirtyFlags |=2;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(MutableLiveData<String> object, int fieldId){
        if(fieldId == BR2._all){
            synchronized (this){
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowProgress(MutableLiveData<Boolean> object,int fieldId){
        if(fieldId == BR2._all){
            synchronized (this){
                mDirtyFlags|=4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeShowContent(MutableLiveData<Boolean> object,int fieldId){
        if(fieldId == BR2._all){
            synchronized (this){
                mDirtyFlags|=1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only BR2.viewModel is accepted; any other id returns false.
        if(BR2.viewModel == variableId){
            setViewModel((ConsumerFeedbackViewModel)value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ConsumerFeedbackViewModel viewModel){
        this.mViewModel = viewModel;
        synchronized (this){
            // Bit 16 is in all four masks, so a new model makes every LiveData be re-read and
            // re-registered.
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int titleContainerVisibility = 0;
        String title = null;
        int containerVisibility = 0;
        int progressVisibility = 0;
        synchronized (this){
            // Copied and cleared under the lock, so changes during this pass set bits for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConsumerFeedbackViewModel viewModel = this.mViewModel;
        if((dirtyFlags & 63) != 0){
            // 49 is 32 | 16 | 1: setup, a new model or a hasMessages change.
            if((dirtyFlags & 49) != 0){
                MutableLiveData<Boolean> showTitleContainerLiveData = null;
                if(viewModel != null){
                    showTitleContainerLiveData = viewModel.getHasMessages();
                }
                updateLiveDataRegistration(0,showTitleContainerLiveData);
                // safeUnbox turns a missing LiveData or a null value into false, so the view ends
                // up hidden.
                boolean showTitleDataSafeUnbox = ViewDataBinding.safeUnbox(showTitleContainerLiveData != null ? showTitleContainerLiveData.getValue() : null);
                if((dirtyFlags &49) != 0){
                    if(showTitleDataSafeUnbox){
                        dirtyFlags |= 2048;
                    }
                    else {
                        dirtyFlags |= 1024;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                titleContainerVisibility = showTitleDataSafeUnbox ? 0 : 8;
            }
            // 50 is 32 | 16 | 2, the feedbackShown case.
            if((dirtyFlags & 50) != 0){
                MutableLiveData<Boolean> showContentLiveData = null;
                if(viewModel != null){
                    showContentLiveData = viewModel.getFeedbackShown();
                }
                updateLiveDataRegistration(1,showContentLiveData);
                boolean showContentDataSafeUnbox = ViewDataBinding.safeUnbox(showContentLiveData != null ? showContentLiveData.getValue() : null);
                if((dirtyFlags &50) != 0){
                    if(showContentDataSafeUnbox){
                        dirtyFlags |= 128;
                    }
                    else {
                        dirtyFlags |= 64;
                    }
                }
                containerVisibility = showContentDataSafeUnbox ? 0 : 8;
            }
            if((dirtyFlags & 52) != 0){
                MutableLiveData<Boolean> showProgressLiveData =null;
                if(viewModel != null){
                    showProgressLiveData = viewModel.getLoading();
                }
                updateLiveDataRegistration(2,showProgressLiveData);
                boolean showProgressDataSafeUnbox = ViewDataBinding.safeUnbox(showProgressLiveData != null ? showProgressLiveData.getValue() :null);
                if((dirtyFlags &52) != 0){
                    if(showProgressDataSafeUnbox){
                        dirtyFlags |= 512;
                    }
                    else {
                        dirtyFlags |= 256;
                    }
                }
                progressVisibility = showProgressDataSafeUnbox ? 0 : 8;
            }
            // 56 is 32 | 16 | 8. A null LiveData leaves title null.
            if((dirtyFlags & 56) != 0){
                MutableLiveData<String> titleLiveData = null;
                if(viewModel != null){
                    titleLiveData = viewModel.getTitle();
                }
                updateLiveDataRegistration(3,titleLiveData);
                if(titleLiveData != null){
                    title = titleLiveData.getValue();
                }
                else {
                    title = null;
                }
            }
        }
        // Views are touched only for their own bits. Example: loading becomes true and
        // onChangeShowProgress sets 4; only the 52 check passes, so the progress bar is made
        // visible while the title, list and container stay as they are.
        if((dirtyFlags & 56) != 0){
            TextViewBindingAdapter.setText(this.titleView,title);
        }
        if((dirtyFlags & 49) != 0){
            // recyclerView follows hasMessages, not feedbackShown.
            this.recyclerView.setVisibility(titleContainerVisibility);
        }
        if((dirtyFlags & 50) != 0){
            // container follows feedbackShown.
            this.container.setVisibility(containerVisibility);
        }
        if((dirtyFlags &52) != 0){
            this.progressBar.setVisibility(progressVisibility);
        }
        }
}
