/*
 * Keeps the empty-state views in step with a NoContentViewModel through a bit mask of dirty flags.
 * Each of seven observable fields of the model owns one bit (0x1 to 0x40) and one registration
 * slot (0 to 6); setViewModel sets 0x80 and invalidateAll sets 0x100. Change callbacks and setters
 * only OR bits into dirtyFlags under the instance lock and request a rebind. executeBindings later
 * snapshots and clears the mask, re-reads just the affected getters, re-registers their
 * observables and pushes the values into the matching views.
 */
package app.ui.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.ImageViewBindingAttribute;
import com.priridex.droid.common.databinding.NoContentViewModel;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

import app.res.strings.DataBindingVariables;

public class NoContentBindingImpl extends NoContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no includes and no id lookup, the five bindings slots are filled from the layout's
        // binding tags alone.
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll immediately narrows it to 0x100.
     */
    public long dirtyFlags = -1;

    public NoContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public NoContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one per observable read from the view model; these indexes must
        // match the updateRegistration and onFieldChange slots.
        super(bindingComponent, root, 7,
                (ButtonPlus) bindings[4]
                , (TextViewPlus) bindings[3]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (MaterialProgressBar) bindings[2]);
        // Each bound view's tag is cleared once mapBindings has used it.
        this.button.setTag(null);

        this.messageText.setTag(null);

        this.imageView.setTag(null);

        this.container.setTag(null);

        this.progressBar.setTag(null);
        // Tags the root so the binding can be found again from the view.
        setRootTag(root);
        // Forces a first full pass so every view gets its initial value.
        invalidateAll();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void executeBindings() {
        final NoContentViewModel noContentViewModel;
        BindableString text;
        BindableBoolean emptyVisible;
        BindableBoolean visible;
        BindableInteger imageResId;
        BindableBoolean visibility;
        BindableString text1;
        BindableBoolean progressVisibility;

        long flags;

        // Snapshot and clear under the lock, so flags set during this pass trigger another pass
        // rather than being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        noContentViewModel = mViewModel;
        text = null;
        emptyVisible = null;
        visible = null;
        imageResId = null;
        visibility = null;
        text1 = null;
        progressVisibility = null;

        // 0x1ff covers every bit; when nothing is dirty, all reads and registrations are skipped.
        if ((flags & 0x1ffL) != 0L) {

            // Each mask is 0x180 plus one field bit. A new model or a full invalidation therefore
            // refreshes every field, while a single observable change refreshes only its own.
            // Example: onEmptyMessageChange sets 0x20; 0x1a0 & 0x20 is nonzero but 0x181 & 0x20 is
            // zero, so only the message text is rebound.
            if ((flags & 0x181L) != 0L) {
                if (noContentViewModel != null) {
                    // read viewModel.showEmptyVisible
                    emptyVisible = noContentViewModel.getShowEmptyVisible();
                }
                // Registers a listener on this observable in slot 0, replacing the one held there
                // before; with a null model the value is null and the slot is cleared.
                updateRegistration(0, emptyVisible);


            }
            if ((flags & 0x182L) != 0L) {
                if (noContentViewModel != null) {
                    // read viewModel.imageViewVisible
                    visible = noContentViewModel.getImageViewVisible();
                }
                updateRegistration(1, visible);


            }
            if ((flags & 0x184L) != 0L) {
                if (noContentViewModel != null) {
                    // read viewModel.buttonVisible
                    visibility = noContentViewModel.getButtonVisible();
                }
                updateRegistration(2, visibility);


            }
            if ((flags & 0x188L) != 0L) {
                if (noContentViewModel != null) {
                    // read viewModel.buttonText
                    text = noContentViewModel.getButtonText();
                }
                updateRegistration(3, text);


            }
            if ((flags & 0x190L) != 0L) {
                if (noContentViewModel != null) {
                    // read viewModel.emptyImageResId
                    imageResId = noContentViewModel.getEmptyImageResId();
                }
                updateRegistration(4, imageResId);


            }
            if ((flags & 0x1a0L) != 0L) {
                if (noContentViewModel != null) {
                    // read viewModel.emptyMessage
                    text1 = noContentViewModel.getEmptyMessage();
                }
                updateRegistration(5, text1);


            }
            if ((flags & 0x1c0L) != 0L) {
                if (noContentViewModel != null) {
                    // read viewModel.progressViewVisible
                    progressVisibility = noContentViewModel.getProgressViewVisible();
                }
                updateRegistration(6, progressVisibility);


            }
        }
        // View updates use the same masks as the reads, so a view is touched only when its value
        // was just re-read; otherwise the locals stay null and are not applied.
        if ((flags & 0x188L) != 0L) {
            TextViewBindingAttribute.bindText(this.button, text);
        }
        if ((flags & 0x184L) != 0L) {
            ViewBindingAttribute.bindVisible(this.button, visibility);
        }
        if ((flags & 0x1a0L) != 0L) {
            TextViewBindingAttribute.bindText(this.messageText, text1);
        }
        if ((flags & 0x190L) != 0L) {
            ImageViewBindingAttribute.bindSrc(this.imageView, imageResId);
        }
        if ((flags & 0x182L) != 0L) {
            ViewBindingAttribute.bindVisible(this.imageView, visible);
        }
        if ((flags & 0x181L) != 0L) {
            // The container's visibility follows showEmptyVisible alone, separate from the
            // progress bar's flag.
            ViewBindingAttribute.bindVisible(this.container, emptyVisible);
        }
        if ((flags & 0x1c0L) != 0L) {
            ViewBindingAttribute.bindVisible(this.progressBar, progressVisibility);
        }
    }

    /**
     * Stores the model before setting 0x80 so the scheduled pass reads the new model. That pass
     * then re-reads all seven fields and re-registers them, moving the listeners off the old
     * model's observables.
     */
    public void setViewModel(@Nullable NoContentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        // Lets observers of this binding know the noContentViewModel variable changed.
        notifyPropertyChanged(DataBindingVariables.noContentViewModel);
        super.requestRebind();
    }

    /**
     * True while any dirty bit is set, including the 0x100 left by construction until the first
     * pass runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x100 alone already matches every mask.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Each on...Change handler marks its field's bit only for a whole-object notification (fieldId
     * equal to DataBindingVariables.all) and returns whether it did; other field ids leave the
     * flags untouched and return false.
     */
    public final boolean onButtonTextChange(BindableString buttonText, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onButtonVisibleChange(BindableBoolean buttonVisible, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onEmptyImageChange(BindableInteger emptyImage, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onEmptyMessageChange(BindableString emptyMessage, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onImageVisibleChange(BindableBoolean imageVisible, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onProgressVisibleChange(BindableBoolean progressVisible, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a registered observable's change by its slot. The slot-to-handler mapping must mirror
     * the updateRegistration calls in executeBindings; for example, slot 3 holds buttonText and
     * sets 0x8.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEmptyVisibleChange((BindableBoolean) object, fieldId);
            case 1:
                return onImageVisibleChange((BindableBoolean) object, fieldId);
            case 2:
                return onButtonVisibleChange((BindableBoolean) object, fieldId);
            case 3:
                return onButtonTextChange((BindableString) object, fieldId);
            case 4:
                return onEmptyImageChange((BindableInteger) object, fieldId);
            case 5:
                return onEmptyMessageChange((BindableString) object, fieldId);
            case 6:
                return onProgressVisibleChange((BindableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onEmptyVisibleChange(BindableBoolean emptyVisible, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only the noContentViewModel id is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (DataBindingVariables.noContentViewModel == variableId) {
            setViewModel((NoContentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
