/*
 * Binds the video call layout with no variables and no observed fields. The constructor maps 14
 * view slots, passes them to VideoCallLayoutBinding and keeps the ConstraintLayout root.
 * invalidateAll sets the single dirty bit and requests a rebind, and executeBindings only clears
 * it, so hasPendingBindings is true between the two.
 */
package app.consult.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.ViewIds;

import com.priridex.droid.common.ui.AutoFitTextureView;
import com.priridex.droid.common.ui.TextViewPlus;

public class VideoCallLayoutBindingImpl extends VideoCallLayoutBinding {

    @Nullable
    @SuppressLint("RestrictedApi")
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        sIncludes = null;
        // Thirteen child views are found by id into slots 1 to 13; slot 0 is the root, so
        // mapBindings is asked for 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.texture, 1);
        sViewsWithIds.put(ViewIds.chat_transparent, 2);
        sViewsWithIds.put(ViewIds.img_chat, 3);
        sViewsWithIds.put(ViewIds.chat, 4);
        sViewsWithIds.put(ViewIds.main_background, 5);
        sViewsWithIds.put(ViewIds.space, 6);
        sViewsWithIds.put(ViewIds.img_avatar, 7);
        sViewsWithIds.put(ViewIds.patient_name, 8);
        sViewsWithIds.put(ViewIds.img_video_patient_request, 9);
        sViewsWithIds.put(ViewIds.requested_call, 10);
        sViewsWithIds.put(ViewIds.img_video_call, 11);
        sViewsWithIds.put(ViewIds.label_video_call, 12);
        sViewsWithIds.put(ViewIds.start_video_call, 13);
    }

    public VideoCallLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public VideoCallLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers, not argument order, tie each view to its id: slot 1, the texture view,
        // goes last as textureView. The 0 means no observable local fields.
        super(bindingComponent, root, 0, (TextViewPlus) bindings[4]
                , (View) bindings[2]
                , (ImageView) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[11]
                , (ImageView) bindings[9]
                , (TextViewPlus) bindings[12]
                , (View) bindings[5]
                , (TextViewPlus) bindings[8]
                , (TextViewPlus) bindings[10]
                , (Space) bindings[6]
                , (View) bindings[13]
                , (AutoFitTextureView) bindings[1]);
        // invalidateAll, called at the end of this constructor, replaces this -1 with 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is registered, so no change ever arrives here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate; a pass only clears the flag.
            this.dirtyFlags = 0L;
        }

    }

}
