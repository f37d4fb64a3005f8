/*
 * Keeps the medicine search bar views in step with a MedicineSearchBarViewModel through a bitmask
 * of dirty flags. setModel and the field-change callbacks only set bits and request a rebind.
 * executeBindings later takes and clears those bits, reads what the model exposes for each set
 * bit, re-registers the six observed fields and pushes the values into the matching views. Text
 * typed into the search field flows back to the model's search method through textChangeListener.
 */
package app.ui.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.client.droid.medicine.BR;
import com.priridex.droid.R;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.EditTextBindingAttribute;
import com.priridex.droid.common.databinding.ImageViewBindingAttribute;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import medicine.view.model.MedicineSearchBarViewModel;

public class MedicineSearchBindingImpl extends MedicineSearchBinding {

    /**
     * Null because mapBindings has no included layouts to resolve for this layout.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of the two views that executeBindings never sets to their slots in the bindings
     * array: slot 6 is the filter label text view and slot 7 is the selector image.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.text_view_filter_label, 6);
        viewsWithIds.put(R.id.selector, 7);
    }


    public MedicineSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an eight-slot array with the layout's views and finds the views listed
        // in viewsWithIds by their id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    public MedicineSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed fields and matches local field ids 0 to 5 in
        // onFieldChange. The casts fix the slot order: for example, slot 0 is the toolbar and slot
        // 5 is the search input.
        super(bindingComponent, root, 6
            , (ConstraintLayout) bindings[3]
            , (EditTextPlus) bindings[5]
            , (ImageView) bindings[7]
            , (TextViewPlus) bindings[2]
            , (TextViewPlus) bindings[6]
            , (TextViewPlus) bindings[4]
            , (Toolbar) bindings[0]
            , (ImageButton) bindings[1]
            );
        // Clears the view tags once the views are mapped. invalidateAll then marks everything
        // dirty, so the first pass sets each view and installs the text watcher.
        this.rootLayout.setTag(null);
        this.searchInput.setTag(null);
        this.filterLabel.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x80 instead of OR-ing it in, which loses nothing because every mask
                // tested in executeBindings contains 0x80.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the model variable is known, and other ids return false. A value that is not a
        // MedicineSearchBarViewModel throws ClassCastException.
        if (BR.model == variableId) {
            setModel((MedicineSearchBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(MedicineSearchBarViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x40 is in every mask except the lone 0x80 test. A new model therefore re-reads
            // all values and re-registers all six fields, but it leaves the text watcher as it is.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 title, 1
        // search text, 2 visibility, 3 hint, 4 image, 5 position. Any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((BindableString) object, fieldId);
            case 1 :
                return onTextChanged((BindableString) object, fieldId);
            case 2 :
                return onVisibleChanged((BindableBoolean) object, fieldId);
            case 3 :
                return onHintChanged((BindableString) object, fieldId);
            case 4 :
                return onImageSrcChanged((BindableInteger) object, fieldId);
            case 5 :
                return onDrawableChanged((BindableInteger) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets its slot's bit only for a whole-object change (BR._all) and returns
     * false for any other field id. Example: slot 3 with BR._all sets 0x8, and 0xc8 is the only
     * view mask that holds 0x8, so the next pass rebinds just the hint.
     */
    public final boolean onTitleChanged(BindableString Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTextChanged(BindableString Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVisibleChanged(BindableBoolean Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onHintChanged(BindableString Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onImageSrcChanged(BindableInteger Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDrawableChanged(BindableInteger Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the pending bits under the lock, so a bit set while this pass runs
        // stays in the field for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null model these stay 0 or null and are still handed to updateRegistration and to
        // the view helpers below.
        int drawableLeft = 0;
        BindableInteger positionBindable = null;
        BindableString titleBindable = null;
        BindableString textBindable = null;
        BindableBoolean visibilityBindable = null;
        String title = null;
        BindableString hintBindable = null;
        BindableInteger imageSrc = null;

        MedicineSearchBarViewModel model = this.model;
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0xe0 is bit 5 (position) plus the model and invalidateAll bits. theme is a
            // plain field with no observed slot, so it is re-read only when one of those bits is
            // set.
            if ((dirtyFlags & 0xe0L) != 0) {
                if (model != null) {
                    drawableLeft = model.theme;
                    positionBindable = model.getPositionBindable();
                }
                updateRegistration(5, positionBindable);
            }
            // Each block tests its own bit together with 0x40 and 0x80, reads its bindable from
            // the model and re-registers its slot, so later changes reach onFieldChange.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (model != null) {
                    titleBindable = model.filterName;
                }
                updateRegistration(0, titleBindable);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (model != null) {
                    textBindable = model.getSearchTextBindable();
                }
                updateRegistration(1, textBindable);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (model != null) {
                    visibilityBindable = model.getVisibility();
                }
                updateRegistration(2, visibilityBindable);
            }
            // title has no observed slot, so it is re-read only on a new model or a full
            // invalidation.
            if ((dirtyFlags & 0xc0L) != 0 && model != null) {
                title = model.title;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (model != null) {
                    hintBindable = model.getSpeciality();
                }
                updateRegistration(3, hintBindable);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (model != null) {
                    imageSrc = model.magnifyIcon;
                }
                updateRegistration(4, imageSrc);
            }
        }
        // Each view update reuses the mask of the matching read above, so a view is set only from
        // a value read in this pass.
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewBindingAttribute.bindVisible(this.rootLayout, visibilityBindable);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            EditTextBindingAttribute.bindHint(this.searchInput, hintBindable);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            EditTextBindingAttribute.bindText(this.searchInput, textBindable);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAttribute.bindDrawable(this.searchInput, drawableLeft, positionBindable);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Runs only on a full invalidation, such as the one in the constructor, so setting a
            // new model does not replace the watcher.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, textChangeListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // With a null model, title stays null and the label is cleared.
            this.filterLabel.setText(title);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAttribute.bindText(this.titleText, titleBindable);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ImageViewBindingAttribute.bindSrc(this.actionButton, imageSrc);
        }
    }
    /**
     * Reads the model field at each text change instead of capturing it, so it follows later
     * setModel calls. With no model, the typed text is dropped.
     */
    public InverseBindingListener textChangeListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Pushes the text typed into the search field back to the model
            BindableString viewmodelSearchText = EditTextBindingAttribute.getText(searchInput);
            // A single read of the field keeps the null check and the call on the same model.
            MedicineSearchBarViewModel viewmodel = model;
            if (viewmodel != null) {
                viewmodel.search(viewmodelSearchText);
            }
        }
    };
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): searchText
        flag 2 (0x4L): visibility
        flag 3 (0x8L): speciality
        flag 4 (0x10L): imageSrc
        flag 5 (0x20L): position
        flag 6 (0x40L): model
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
