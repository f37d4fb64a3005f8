/*
 * Binds one ImageProgressCardViewModel to a proof-upload card. The card has three upload sections
 * (practice/clinic, photo ID and registration), each with a button, a thumbnail and a loader, plus
 * two headers, an empty view, a completion layout, a progress bar view and a progress image. The
 * view model and each of its 23 observable properties hold one registration slot and one bit of
 * mDirtyFlags, and a change notification sets that bit through onFieldChange and schedules a
 * rebind. executeBindings takes and clears the bits under the lock. It re-reads only the
 * properties whose own bit, the model bit or the full-refresh bit 24 is set, re-registers those
 * observables, and then pushes the values into the views through binding adapters.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.profile.BR;
import com.priridex.droid.profile.common.cards.ImageProgressCardViewModel;

import app.common.resource.ImageBindings;

/**
 * The superclass holds the twelve views passed to super; this class adds the seven views and two
 * listener caches it uses privately, together with the dirty-bit bookkeeping that decides which of
 * them a pass touches.
 */
public class LayoutProfileProgressProofsBindingImpl extends LayoutProfileProgressProofsBinding  {

    /**
     * Null because the layout declares no included sub-layouts, so mapBindings has no nested
     * bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view used here is located through its binding index rather than through
     * an id-only lookup table.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * Loader for the registration section, shown or hidden by registrationProofLoaderVisible (bit
     * 2).
     */
    private final com.priridex.droid.common.ui.materialdesign.MaterialProgressBar mboundView11;
    /**
     * Header text of the practice section, taken from practiceProofHeader (bit 19).
     */
    private final com.priridex.droid.common.ui.TextViewPlus mboundView13;
    /**
     * Loader for the practice section, following practiceProofLoaderVisible (bit 0).
     */
    private final com.priridex.droid.common.ui.materialdesign.MaterialProgressBar mboundView16;
    /**
     * Plain view whose visibility follows the integer observable proofProgressBarVisible (bit 14).
     */
    private final android.view.View mboundView17;
    /**
     * Image whose source comes from proofProgressImage (bit 23) through bindSrc.
     */
    private final ImageView mboundView18;
    /**
     * Header text of the photo-ID section, taken from photoProofHeader (bit 22).
     */
    private final com.priridex.droid.common.ui.TextViewPlus mboundView4;
    // variables
    private OnClickListenerImpl mImageProgressViewModelOnUploadProofAndroidViewViewOnClickListener;
    /**
     * Cached listener instances for upload clicks and thumbnail clicks, created on the first pass
     * that has a non-null model and reused afterwards so the views keep receiving the same
     * objects.
     */
    private OnClickListenerImpl1 mImageProgressViewModelOnImageClickAndroidViewViewOnClickListener;

    /**
     * Entry point for an already inflated root view; it resolves the tagged views and hands them
     * to the private constructor.
     */
    public LayoutProfileProgressProofsBindingImpl(DataBindingComponent __bindingComponent, android.view.View root) {
        // mapBindings walks the hierarchy under root and returns 19 slots, indices 0 to 18, each
        // holding the view tagged with that index. The casts in the private constructor depend on
        // those exact indices.
        this(__bindingComponent, root, mapBindings(__bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the resolved views. Index order is fixed by the layout, so a cast that does not
     * match the view stored at an index fails with a ClassCastException.
     */
    private LayoutProfileProgressProofsBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 24 is the number of observable registration slots, matching the cases 0 to 23 in
        // onFieldChange. The twelve views that follow are stored in superclass fields.
        super(bindingComponent, root, 24
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[14]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[5]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.priridex.droid.common.ui.materialdesign.MaterialProgressBar) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (com.priridex.droid.common.network.NetworkImageView) bindings[15]
            , (com.priridex.droid.common.network.NetworkImageView) bindings[6]
            , (com.priridex.droid.common.network.NetworkImageView) bindings[10]
            );
        // mapBindings has already used these tags to place the views, so each bound view's tag is
        // reset to null, here and for every view below.
        this.buttonUploadClinic.setTag(null);
        this.buttonUploadPhotoId.setTag(null);
        this.buttonUploadRegistration.setTag(null);
        this.layoutNoProofs.setTag(null);
        this.layoutUploadProofs.setTag(null);
        // Index 0 is the root FrameLayout. Its visibility follows proofProgressVisible (bit 3), so
        // the whole card can be hidden.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (com.priridex.droid.common.ui.materialdesign.MaterialProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (com.priridex.droid.common.ui.TextViewPlus) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (com.priridex.droid.common.ui.materialdesign.MaterialProgressBar) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView4 = (com.priridex.droid.common.ui.TextViewPlus) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBar.setTag(null);
        this.submitClinicProofLayout.setTag(null);
        this.submitPhotoProofLayout.setTag(null);
        this.submitRegistrationProofLayout.setTag(null);
        this.thumbnailClinicProof.setTag(null);
        this.thumbnailPhotoIdProof.setTag(null);
        this.thumbnailRegistrationProof.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must come after every view field is assigned: it marks bit 24 and schedules the first
        // pass, and that pass reads every property and binds every view.
        invalidateAll();
    }

    /**
     * Requests a full refresh. Bit 24 (0x1000000) is part of every mask in executeBindings, so the
     * next pass re-reads all properties and rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because the full-refresh bit already covers any
                // individual bits that were pending. Called from the constructor, it also replaces
                // the all-ones starting value that the field initializer gives mDirtyFlags.
                mDirtyFlags = 0x1000000L;
        }
        // Schedules executeBindings instead of running it now, so several changes made before the
        // next frame collapse into one pass.
        requestRebind();
    }

    /**
     * True from the moment a change notification or invalidateAll sets a bit until executeBindings
     * clears mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, because change notifications can set bits
        // from another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for callers that only know a variable id. It returns true only for
     * BR.imageProgressViewModel, so a caller can tell when an id does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.imageProgressViewModel == variableId) {
            // Throws ClassCastException if a value of another type is passed under this id.
            setImageProgressViewModel((ImageProgressCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound model: slot 16 drops the old model and registers the new one, and then
     * bit 16 is set. Every mask in executeBindings includes 0x10000, so all properties are re-read
     * from the new model. Passing null empties slot 16, and the next pass then hands null to every
     * adapter.
     */
    @Override
    public void setImageProgressViewModel(ImageProgressCardViewModel ImageProgressViewModel) {
        // Registers the model first, so a notification the new model sends after this point
        // reaches onChangeImageProgressViewModel and sets bit 16.
        updateRegistration(16, ImageProgressViewModel);
        this.mImageProgressViewModel = ImageProgressViewModel;
        synchronized(this) {
            // ORed in so bits already pending from other changes are kept.
            mDirtyFlags |= 0x10000L;
        }
        // Lets an outer binding that observes this one learn that the variable changed.
        notifyPropertyChanged(BR.imageProgressViewModel);
        // Rebinding is scheduled rather than done at once, so a model set during layout inflation
        // is applied on the next frame.
        super.requestRebind();
    }

    /**
     * Called with the slot number given to updateRegistration whenever a registered observable
     * reports a change. It dispatches to the handler for that slot, and a true return makes the
     * framework request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n, matching the flag mapping at the end of the class. For example,
        // slot 12 sets 0x1000 for registrationProofButtonText.
        switch (localFieldId) {
            case 0 :
                return onChangeImageProgressViewModelPracticeProofLoaderVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 1 :
                return onChangeImageProgressViewModelRegistrationProofThumbnailVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 2 :
                return onChangeImageProgressViewModelRegistrationProofLoaderVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 3 :
                return onChangeImageProgressViewModelProofProgressVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 4 :
                return onChangeImageProgressViewModelIdProofLayout((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 5 :
                return onChangeImageProgressViewModelPracticeProofUrl((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 6 :
                return onChangeImageProgressViewModelRegistrationProofUrl((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 7 :
                return onChangeImageProgressViewModelPhotoProofThumbnailVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 8 :
                return onChangeImageProgressViewModelPracticeProofButtonText((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 9 :
                return onChangeImageProgressViewModelPracticeProofLayout((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 10 :
                return onChangeImageProgressViewModelPhotoProofLoaderVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 11 :
                return onChangeImageProgressViewModelPhotoProofButtonText((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 12 :
                return onChangeImageProgressViewModelRegistrationProofButtonText((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 13 :
                return onChangeImageProgressViewModelPracticeProofThumbnailVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 14 :
                return onChangeImageProgressViewModelProofProgressBarVisible((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
            case 15 :
                return onChangeImageProgressViewModelProofCompleteVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 16 :
                // Slot 16 is the view model itself. Its bit sits in every mask, so a notification
                // on it marks every property for re-reading.
                return onChangeImageProgressViewModel((ImageProgressCardViewModel) object, fieldId);
            case 17 :
                return onChangeImageProgressViewModelRegistrationProofLayout((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 18 :
                return onChangeImageProgressViewModelPhotoProofUrl((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 19 :
                return onChangeImageProgressViewModelPracticeProofHeader((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 20 :
                return onChangeImageProgressViewModelProofEmptyViewVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 21 :
                return onChangeImageProgressViewModelProofPlaceHolder((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
            case 22 :
                return onChangeImageProgressViewModelPhotoProofHeader((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 23 :
                return onChangeImageProgressViewModelProofProgressImage((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
        }
        // Unknown slots are ignored and no rebind is requested.
        return false;
    }
    /**
     * Every handler below follows this shape: it marks one dirty bit and returns true only for a
     * BR._all notification. A notification naming a single property id returns false and leaves
     * the views as they are until another change or invalidateAll.
     */
    private boolean onChangeImageProgressViewModelPracticeProofLoaderVisible(com.priridex.droid.common.databinding.BindableBoolean ImageProgressViewModelPracticeProofLoaderVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ORed so that bits from other changes pending in the same frame survive.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelRegistrationProofThumbnailVisible(com.priridex.droid.common.databinding.BindableBoolean ImageProgressViewModelRegistrationProofThumbnailVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelRegistrationProofLoaderVisible(com.priridex.droid.common.databinding.BindableBoolean ImageProgressViewModelRegistrationProofLoaderVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 drives the visibility of the root FrameLayout, so this notification can hide or show
     * the whole card.
     */
    private boolean onChangeImageProgressViewModelProofProgressVisible(com.priridex.droid.common.databinding.BindableBoolean ImageProgressViewModelProofProgressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelIdProofLayout(com.priridex.droid.common.databinding.BindableBoolean ImageProgressViewModelIdProofLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelPracticeProofUrl(com.priridex.droid.common.databinding.BindableString ImageProgressViewModelPracticeProofUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelRegistrationProofUrl(com.priridex.droid.common.databinding.BindableString ImageProgressViewModelRegistrationProofUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelPhotoProofThumbnailVisible(com.priridex.droid.common.databinding.BindableBoolean ImageProgressViewModelPhotoProofThumbnailVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelPracticeProofButtonText(com.priridex.droid.common.databinding.BindableString ImageProgressViewModelPracticeProofButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelPracticeProofLayout(com.priridex.droid.common.databinding.BindableBoolean ImageProgressViewModelPracticeProofLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelPhotoProofLoaderVisible(com.priridex.droid.common.databinding.BindableBoolean ImageProgressViewModelPhotoProofLoaderVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelPhotoProofButtonText(com.priridex.droid.common.databinding.BindableString ImageProgressViewModelPhotoProofButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelRegistrationProofButtonText(com.priridex.droid.common.databinding.BindableString ImageProgressViewModelRegistrationProofButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelPracticeProofThumbnailVisible(com.priridex.droid.common.databinding.BindableBoolean ImageProgressViewModelPracticeProofThumbnailVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * proofProgressBarVisible is an integer observable. Its bit 0x4000 leads to a visibility
     * binding on mboundView17, not to a text.
     */
    private boolean onChangeImageProgressViewModelProofProgressBarVisible(com.priridex.droid.common.databinding.BindableInteger ImageProgressViewModelProofProgressBarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelProofCompleteVisible(com.priridex.droid.common.databinding.BindableBoolean ImageProgressViewModelProofCompleteVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit 0x10000 as setImageProgressViewModel, so a whole-model notification and a
     * replaced model both cause a full re-read of the properties.
     */
    private boolean onChangeImageProgressViewModel(ImageProgressCardViewModel ImageProgressViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelRegistrationProofLayout(com.priridex.droid.common.databinding.BindableBoolean ImageProgressViewModelRegistrationProofLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelPhotoProofUrl(com.priridex.droid.common.databinding.BindableString ImageProgressViewModelPhotoProofUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelPracticeProofHeader(com.priridex.droid.common.databinding.BindableString ImageProgressViewModelPracticeProofHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelProofEmptyViewVisible(com.priridex.droid.common.databinding.BindableBoolean ImageProgressViewModelProofEmptyViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200000 appears in the masks of all three thumbnail image bindings, so a placeholder
     * change reloads all three thumbnails.
     */
    private boolean onChangeImageProgressViewModelProofPlaceHolder(com.priridex.droid.common.databinding.BindableInteger ImageProgressViewModelProofPlaceHolder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageProgressViewModelPhotoProofHeader(com.priridex.droid.common.databinding.BindableString ImageProgressViewModelPhotoProofHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800000 feeds only the bindSrc call on mboundView18.
     */
    private boolean onChangeImageProgressViewModelProofProgressImage(com.priridex.droid.common.databinding.BindableInteger ImageProgressViewModelProofProgressImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads each property whose mask matches and refreshes that
     * property's registration slot; then it pushes the values it read into the views. A property
     * read and the view updates that use it share one mask, so a view is touched only when
     * something it depends on changed.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock. A notification that arrives while the
        // views are updating then sets a fresh bit and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null. With a null model the reads are skipped, so updateRegistration
        // and the adapters below receive null.
        com.priridex.droid.common.databinding.BindableString imageProgressViewModelPracticeProofButtonText = null;
        com.priridex.droid.common.databinding.BindableString imageProgressViewModelPhotoProofButtonText = null;
        com.priridex.droid.common.databinding.BindableString imageProgressViewModelRegistrationProofButtonText = null;
        com.priridex.droid.common.databinding.BindableBoolean imageProgressViewModelPracticeProofLoaderVisible = null;
        com.priridex.droid.common.databinding.BindableBoolean imageProgressViewModelRegistrationProofThumbnailVisible = null;
        com.priridex.droid.common.databinding.BindableBoolean imageProgressViewModelProofEmptyViewVisible = null;
        com.priridex.droid.common.databinding.BindableBoolean imageProgressViewModelProofCompleteVisible = null;
        com.priridex.droid.common.databinding.BindableString imageProgressViewModelPracticeProofHeader = null;
        com.priridex.droid.common.databinding.BindableBoolean imageProgressViewModelRegistrationProofLoaderVisible = null;
        com.priridex.droid.common.databinding.BindableBoolean imageProgressViewModelPhotoProofLoaderVisible = null;
        com.priridex.droid.common.databinding.BindableInteger imageProgressViewModelProofProgressBarVisible = null;
        com.priridex.droid.common.databinding.BindableString imageProgressViewModelPhotoProofHeader = null;
        com.priridex.droid.common.databinding.BindableBoolean imageProgressViewModelProofProgressVisible = null;
        com.priridex.droid.common.databinding.BindableInteger imageProgressViewModelProofProgressImage = null;
        // The field is read once, so both phases work from the same model even if
        // setImageProgressViewModel runs meanwhile.
        com.priridex.droid.profile.common.cards.ImageProgressCardViewModel imageProgressViewModel = mImageProgressViewModel;
        com.priridex.droid.common.databinding.BindableBoolean imageProgressViewModelPhotoProofThumbnailVisible = null;
        com.priridex.droid.common.databinding.BindableBoolean imageProgressViewModelIdProofLayout = null;
        com.priridex.droid.common.databinding.BindableBoolean imageProgressViewModelRegistrationProofLayout = null;
        com.priridex.droid.common.databinding.BindableInteger imageProgressViewModelProofPlaceHolder = null;
        com.priridex.droid.common.databinding.BindableString imageProgressViewModelPracticeProofUrl = null;
        com.priridex.droid.common.databinding.BindableString imageProgressViewModelRegistrationProofUrl = null;
        OnClickListenerImpl imageProgressViewModelOnUploadProofAndroidViewViewOnClickListener = null;
        com.priridex.droid.common.databinding.BindableString imageProgressViewModelPhotoProofUrl = null;
        OnClickListenerImpl1 imageProgressViewModelOnImageClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.common.databinding.BindableBoolean imageProgressViewModelPracticeProofThumbnailVisible = null;
        com.priridex.droid.common.databinding.BindableBoolean imageProgressViewModelPracticeProofLayout = null;

        // 0x1ffffff covers bits 0 to 24, every bit in the flag mapping. When none is set the read
        // phase is skipped.
        if ((dirtyFlags & 0x1ffffffL) != 0) {


            // 0x1010000 is bit 24 (full refresh) plus bit 16 (model). The listeners depend only on
            // the model object, not on any of its properties.
            if ((dirtyFlags & 0x1010000L) != 0) {

                    // Each listener object is created once and reused; setValue points it at the
                    // current model and returns it, so later passes attach the same instances.
                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel::onUploadProof
                        imageProgressViewModelOnUploadProofAndroidViewViewOnClickListener = (((mImageProgressViewModelOnUploadProofAndroidViewViewOnClickListener == null) ? (mImageProgressViewModelOnUploadProofAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mImageProgressViewModelOnUploadProofAndroidViewViewOnClickListener)).setValue(imageProgressViewModel));
                        // read ImageProgressViewModel::onImageClick
                        imageProgressViewModelOnImageClickAndroidViewViewOnClickListener = (((mImageProgressViewModelOnImageClickAndroidViewViewOnClickListener == null) ? (mImageProgressViewModelOnImageClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : (mImageProgressViewModelOnImageClickAndroidViewViewOnClickListener)).setValue(imageProgressViewModel));
                    }
            }
            // Each property block below uses the mask 0x1010000 plus its own bit. For example,
            // 0x1010001 fires on a full refresh, on a model change, or on a change of
            // practiceProofLoaderVisible (bit 0).
            if ((dirtyFlags & 0x1010001L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.practiceProofLoaderVisible
                        imageProgressViewModelPracticeProofLoaderVisible = imageProgressViewModel.getPracticeProofLoaderVisible();
                    }
                    // Re-registering slot 0 moves the change listener to whichever BindableBoolean
                    // the model now returns. A null value unregisters the previous one, and the
                    // same object stays registered without change.
                    updateRegistration(0, imageProgressViewModelPracticeProofLoaderVisible);
            }
            if ((dirtyFlags & 0x1010002L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.registrationProofThumbnailVisible
                        imageProgressViewModelRegistrationProofThumbnailVisible = imageProgressViewModel.getRegistrationProofThumbnailVisible();
                    }
                    updateRegistration(1, imageProgressViewModelRegistrationProofThumbnailVisible);
            }
            if ((dirtyFlags & 0x1010004L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.registrationProofLoaderVisible
                        imageProgressViewModelRegistrationProofLoaderVisible = imageProgressViewModel.getRegistrationProofLoaderVisible();
                    }
                    updateRegistration(2, imageProgressViewModelRegistrationProofLoaderVisible);
            }
            if ((dirtyFlags & 0x1010008L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.proofProgressVisible
                        imageProgressViewModelProofProgressVisible = imageProgressViewModel.getProofProgressVisible();
                    }
                    updateRegistration(3, imageProgressViewModelProofProgressVisible);
            }
            if ((dirtyFlags & 0x1010010L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.idProofLayout
                        imageProgressViewModelIdProofLayout = imageProgressViewModel.getIdProofLayout();
                    }
                    updateRegistration(4, imageProgressViewModelIdProofLayout);
            }
            // The mask also holds bit 21 (0x200000, proofPlaceHolder). The clinic image call needs
            // both the URL and the placeholder and runs on either bit, so the URL must be re-read
            // on a placeholder change too, or that call would receive a null URL.
            if ((dirtyFlags & 0x1210020L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.practiceProofUrl
                        imageProgressViewModelPracticeProofUrl = imageProgressViewModel.getPracticeProofUrl();
                    }
                    updateRegistration(5, imageProgressViewModelPracticeProofUrl);
            }
            if ((dirtyFlags & 0x1210040L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.registrationProofUrl
                        imageProgressViewModelRegistrationProofUrl = imageProgressViewModel.getRegistrationProofUrl();
                    }
                    updateRegistration(6, imageProgressViewModelRegistrationProofUrl);
            }
            if ((dirtyFlags & 0x1010080L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.photoProofThumbnailVisible
                        imageProgressViewModelPhotoProofThumbnailVisible = imageProgressViewModel.getPhotoProofThumbnailVisible();
                    }
                    updateRegistration(7, imageProgressViewModelPhotoProofThumbnailVisible);
            }
            if ((dirtyFlags & 0x1010100L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.practiceProofButtonText
                        imageProgressViewModelPracticeProofButtonText = imageProgressViewModel.getPracticeProofButtonText();
                    }
                    updateRegistration(8, imageProgressViewModelPracticeProofButtonText);
            }
            if ((dirtyFlags & 0x1010200L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.practiceProofLayout
                        imageProgressViewModelPracticeProofLayout = imageProgressViewModel.getPracticeProofLayout();
                    }
                    updateRegistration(9, imageProgressViewModelPracticeProofLayout);
            }
            if ((dirtyFlags & 0x1010400L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.photoProofLoaderVisible
                        imageProgressViewModelPhotoProofLoaderVisible = imageProgressViewModel.getPhotoProofLoaderVisible();
                    }
                    updateRegistration(10, imageProgressViewModelPhotoProofLoaderVisible);
            }
            if ((dirtyFlags & 0x1010800L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.photoProofButtonText
                        imageProgressViewModelPhotoProofButtonText = imageProgressViewModel.getPhotoProofButtonText();
                    }
                    updateRegistration(11, imageProgressViewModelPhotoProofButtonText);
            }
            if ((dirtyFlags & 0x1011000L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.registrationProofButtonText
                        imageProgressViewModelRegistrationProofButtonText = imageProgressViewModel.getRegistrationProofButtonText();
                    }
                    updateRegistration(12, imageProgressViewModelRegistrationProofButtonText);
            }
            if ((dirtyFlags & 0x1012000L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.practiceProofThumbnailVisible
                        imageProgressViewModelPracticeProofThumbnailVisible = imageProgressViewModel.getPracticeProofThumbnailVisible();
                    }
                    updateRegistration(13, imageProgressViewModelPracticeProofThumbnailVisible);
            }
            if ((dirtyFlags & 0x1014000L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.proofProgressBarVisible
                        imageProgressViewModelProofProgressBarVisible = imageProgressViewModel.getProofProgressBarVisible();
                    }
                    updateRegistration(14, imageProgressViewModelProofProgressBarVisible);
            }
            if ((dirtyFlags & 0x1018000L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.proofCompleteVisible
                        imageProgressViewModelProofCompleteVisible = imageProgressViewModel.getProofCompleteVisible();
                    }
                    updateRegistration(15, imageProgressViewModelProofCompleteVisible);
            }
            if ((dirtyFlags & 0x1030000L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.registrationProofLayout
                        imageProgressViewModelRegistrationProofLayout = imageProgressViewModel.getRegistrationProofLayout();
                    }
                    updateRegistration(17, imageProgressViewModelRegistrationProofLayout);
            }
            // 0x1250000 is bits 24, 21, 18 and 16. photoProofUrl is re-read on its own change or
            // on a placeholder change, for the same reason as the other two URLs.
            if ((dirtyFlags & 0x1250000L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.photoProofUrl
                        imageProgressViewModelPhotoProofUrl = imageProgressViewModel.getPhotoProofUrl();
                    }
                    updateRegistration(18, imageProgressViewModelPhotoProofUrl);
            }
            if ((dirtyFlags & 0x1090000L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.practiceProofHeader
                        imageProgressViewModelPracticeProofHeader = imageProgressViewModel.getPracticeProofHeader();
                    }
                    updateRegistration(19, imageProgressViewModelPracticeProofHeader);
            }
            if ((dirtyFlags & 0x1110000L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.proofEmptyViewVisible
                        imageProgressViewModelProofEmptyViewVisible = imageProgressViewModel.getProofEmptyViewVisible();
                    }
                    updateRegistration(20, imageProgressViewModelProofEmptyViewVisible);
            }
            // 0x1250060 combines bits 24, 21, 18, 16, 6 and 5, so the placeholder is read whenever
            // any of the three URLs changes, because each image call passes it. Example: if only
            // registrationProofUrl changes (0x40), this block still runs, and
            // thumbnailRegistrationProof receives the current placeholder rather than null.
            if ((dirtyFlags & 0x1250060L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.proofPlaceHolder
                        imageProgressViewModelProofPlaceHolder = imageProgressViewModel.getProofPlaceHolder();
                    }
                    updateRegistration(21, imageProgressViewModelProofPlaceHolder);
            }
            if ((dirtyFlags & 0x1410000L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.photoProofHeader
                        imageProgressViewModelPhotoProofHeader = imageProgressViewModel.getPhotoProofHeader();
                    }
                    updateRegistration(22, imageProgressViewModelPhotoProofHeader);
            }
            if ((dirtyFlags & 0x1810000L) != 0) {

                    if (imageProgressViewModel != null) {
                        // read ImageProgressViewModel.proofProgressImage
                        imageProgressViewModelProofProgressImage = imageProgressViewModel.getProofProgressImage();
                    }
                    updateRegistration(23, imageProgressViewModelProofProgressImage);
            }
        }
        // Runs after all reads. With a null model both listener locals are still null, so all six
        // views lose their click listeners.
        if ((dirtyFlags & 0x1010000L) != 0) {

            // The three upload buttons share one listener and differ only in the view handed on to
            // onUploadProof.
            this.buttonUploadClinic.setOnClickListener(imageProgressViewModelOnUploadProofAndroidViewViewOnClickListener);
            this.buttonUploadPhotoId.setOnClickListener(imageProgressViewModelOnUploadProofAndroidViewViewOnClickListener);
            this.buttonUploadRegistration.setOnClickListener(imageProgressViewModelOnUploadProofAndroidViewViewOnClickListener);
            // The three thumbnails likewise share one listener, which calls onImageClick.
            this.thumbnailClinicProof.setOnClickListener(imageProgressViewModelOnImageClickAndroidViewViewOnClickListener);
            this.thumbnailPhotoIdProof.setOnClickListener(imageProgressViewModelOnImageClickAndroidViewViewOnClickListener);
            this.thumbnailRegistrationProof.setOnClickListener(imageProgressViewModelOnImageClickAndroidViewViewOnClickListener);
        }
        // Worked example: if only practiceProofButtonText changed, dirtyFlags is 0x100. 0x1010100
        // & 0x100 is nonzero, so the read phase fetched the text and this call updates
        // buttonUploadClinic; masks such as 0x1010800 give zero, and their views are skipped.
        if ((dirtyFlags & 0x1010100L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.buttonUploadClinic, imageProgressViewModelPracticeProofButtonText);
        }
        if ((dirtyFlags & 0x1010800L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.buttonUploadPhotoId, imageProgressViewModelPhotoProofButtonText);
        }
        if ((dirtyFlags & 0x1011000L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.buttonUploadRegistration, imageProgressViewModelRegistrationProofButtonText);
        }
        if ((dirtyFlags & 0x1110000L) != 0) {

            // layoutNoProofs follows proofEmptyViewVisible (bit 20) and layoutUploadProofs follows
            // proofCompleteVisible (bit 15). Each has its own bit, so the two update
            // independently.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.layoutNoProofs, imageProgressViewModelProofEmptyViewVisible);
        }
        if ((dirtyFlags & 0x1018000L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.layoutUploadProofs, imageProgressViewModelProofCompleteVisible);
        }
        if ((dirtyFlags & 0x1010008L) != 0) {

            // Hides or shows the whole card from proofProgressVisible (bit 3).
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.mboundView0, imageProgressViewModelProofProgressVisible);
        }
        if ((dirtyFlags & 0x1010004L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.mboundView11, imageProgressViewModelRegistrationProofLoaderVisible);
        }
        if ((dirtyFlags & 0x1090000L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.mboundView13, imageProgressViewModelPracticeProofHeader);
        }
        if ((dirtyFlags & 0x1010001L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.mboundView16, imageProgressViewModelPracticeProofLoaderVisible);
        }
        if ((dirtyFlags & 0x1014000L) != 0) {

            // A BindableInteger is passed to bindVisible here, unlike the BindableBoolean values
            // used by the other visibility bindings.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.mboundView17, imageProgressViewModelProofProgressBarVisible);
        }
        if ((dirtyFlags & 0x1810000L) != 0) {

            // Sets mboundView18's image from the BindableInteger proofProgressImage.
            com.priridex.droid.common.databinding.ImageViewBindingAttribute.bindSrc(this.mboundView18, imageProgressViewModelProofProgressImage);
        }
        if ((dirtyFlags & 0x1410000L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.mboundView4, imageProgressViewModelPhotoProofHeader);
        }
        if ((dirtyFlags & 0x1010400L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.progressBar, imageProgressViewModelPhotoProofLoaderVisible);
        }
        if ((dirtyFlags & 0x1010200L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.submitClinicProofLayout, imageProgressViewModelPracticeProofLayout);
        }
        if ((dirtyFlags & 0x1010010L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.submitPhotoProofLayout, imageProgressViewModelIdProofLayout);
        }
        if ((dirtyFlags & 0x1030000L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.submitRegistrationProofLayout, imageProgressViewModelRegistrationProofLayout);
        }
        if ((dirtyFlags & 0x1012000L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.thumbnailClinicProof, imageProgressViewModelPracticeProofThumbnailVisible);
        }
        if ((dirtyFlags & 0x1210020L) != 0) {

            // The three thumbnails share the single proofPlaceHolder value. Mask 0x1210020 runs
            // this on a change of practiceProofUrl (bit 5), of the placeholder (bit 21), of the
            // model, or on a full refresh.
            ImageBindings.bindImageUrlWithResource(this.thumbnailClinicProof, imageProgressViewModelPracticeProofUrl, imageProgressViewModelProofPlaceHolder);
        }
        if ((dirtyFlags & 0x1010080L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.thumbnailPhotoIdProof, imageProgressViewModelPhotoProofThumbnailVisible);
        }
        if ((dirtyFlags & 0x1250000L) != 0) {

            // Photo-ID thumbnail: bit 18 is its URL, plus the shared placeholder bit 21.
            ImageBindings.bindImageUrlWithResource(this.thumbnailPhotoIdProof, imageProgressViewModelPhotoProofUrl, imageProgressViewModelProofPlaceHolder);
        }
        if ((dirtyFlags & 0x1010002L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.thumbnailRegistrationProof, imageProgressViewModelRegistrationProofThumbnailVisible);
        }
        if ((dirtyFlags & 0x1210040L) != 0) {

            // Registration thumbnail: bit 6 is its URL, plus the shared placeholder bit 21.
            ImageBindings.bindImageUrlWithResource(this.thumbnailRegistrationProof, imageProgressViewModelRegistrationProofUrl, imageProgressViewModelProofPlaceHolder);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this listener forwards to, replaced on each setValue call.
         */
        private ImageProgressCardViewModel value;
        /**
         * In executeBindings this is only called with a non-null model. The null check makes a
         * null model yield no listener at all rather than one without a target.
         */
        public OnClickListenerImpl setValue(ImageProgressCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked button through to onUploadProof.
            value.onUploadProof(view);
        }
    }
    /**
     * Same shape as OnClickListenerImpl but forwards to onImageClick; it is cached in its own
     * field.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ImageProgressCardViewModel value;
        public OnClickListenerImpl1 setValue(ImageProgressCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked thumbnail through to onImageClick.
            value.onImageClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageProgressViewModel.practiceProofLoaderVisible
        flag 1 (0x2L): imageProgressViewModel.registrationProofThumbnailVisible
        flag 2 (0x4L): imageProgressViewModel.registrationProofLoaderVisible
        flag 3 (0x8L): imageProgressViewModel.proofProgressVisible
        flag 4 (0x10L): imageProgressViewModel.idProofLayout
        flag 5 (0x20L): imageProgressViewModel.practiceProofUrl
        flag 6 (0x40L): imageProgressViewModel.registrationProofUrl
        flag 7 (0x80L): imageProgressViewModel.photoProofThumbnailVisible
        flag 8 (0x100L): imageProgressViewModel.practiceProofButtonText
        flag 9 (0x200L): imageProgressViewModel.practiceProofLayout
        flag 10 (0x400L): imageProgressViewModel.photoProofLoaderVisible
        flag 11 (0x800L): imageProgressViewModel.photoProofButtonText
        flag 12 (0x1000L): imageProgressViewModel.registrationProofButtonText
        flag 13 (0x2000L): imageProgressViewModel.practiceProofThumbnailVisible
        flag 14 (0x4000L): imageProgressViewModel.proofProgressBarVisible
        flag 15 (0x8000L): imageProgressViewModel.proofCompleteVisible
        flag 16 (0x10000L): imageProgressViewModel
        flag 17 (0x20000L): imageProgressViewModel.registrationProofLayout
        flag 18 (0x40000L): imageProgressViewModel.photoProofUrl
        flag 19 (0x80000L): imageProgressViewModel.practiceProofHeader
        flag 20 (0x100000L): imageProgressViewModel.proofEmptyViewVisible
        flag 21 (0x200000L): imageProgressViewModel.proofPlaceHolder
        flag 22 (0x400000L): imageProgressViewModel.photoProofHeader
        flag 23 (0x800000L): imageProgressViewModel.proofProgressImage
        flag 24 (0x1000000L): null
    flag mapping end*/
}
