/*
 * Concrete binding for a title and subtitle pair driven by a HeaderViewModel. It observes four
 * LiveData values (subtitle text, subtitle-empty flag, title text and title-empty flag), each as
 * its own observed field with its own dirty bit. executeBindings re-reads only the values whose
 * bits, or the model or full-refresh bits, are set, then applies text and visibility to the
 * superclass's titleView and subtitleView. Setters and change callbacks only set bits and request
 * a rebind.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.chat.BR2;
import app.consult.dashboard.viewmodel.HeaderViewModel;

public class TextPairBinding extends TitleSubtitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout container;
    /**
     * Bits: 1 subtitle-empty, 2 subtitle, 4 title, 8 title-empty (observed fields 0 to 3), 16
     * titleModel replaced, 32 invalidateAll. The -1 start makes every mask match until the
     * constructor's invalidateAll resets it to 32.
     */
    public long dirtyFlags = -1;

    public TextPairBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; the local copy shadows the field, so the extra bits
        // ORed in below never reach this.dirtyFlags.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HeaderViewModel headerViewModel = this.titleModel;
        String str3;
        String str4;
        int i;
        int i2;

        // One local is reused for all four LiveData lookups; each block fills it from its own
        // getter before reading it.
        LiveData subtitleEmpty;
        if ((0x3fL & dirtyFlags) != 0) {
            // 0x31 is bits 1, 16 and 32: the subtitle-empty flag changed, a new model was set, or
            // a full refresh was requested.
            if ((dirtyFlags & 0x31L) != 0) {
                if (headerViewModel != null) {
                    subtitleEmpty = headerViewModel.getSubtitleEmpty();
                } else {
                    subtitleEmpty = null;
                }
                updateLiveDataRegistration(0, subtitleEmpty);

                // safeUnbox turns a null LiveData or a null value into false, so a missing flag
                // leaves the subtitle visible.
                boolean safeUnbox = safeUnbox(subtitleEmpty != null ? (Boolean) subtitleEmpty.getValue() : null);
                if ((dirtyFlags & 0x31) != 0) {
                    if (safeUnbox) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // 8 and 0 are View.GONE and View.VISIBLE: an empty flag of true gives visibility 8
                // and hides the subtitle.
                if (safeUnbox) {
                    i = 8;
                } else {
                    i = 0;
                }
            } else {
                i = 0;
            }
            // 0x32 is bits 2, 16 and 32; the subtitle text becomes null when the model or its
            // value is null.
            if ((dirtyFlags & 0x32) != 0) {
                if (headerViewModel != null) {
                    subtitleEmpty = headerViewModel.getSubtitle();
                } else {
                    subtitleEmpty = null;
                }
                updateLiveDataRegistration(1, subtitleEmpty);

                if (subtitleEmpty != null) {
                    str3 = (String) subtitleEmpty.getValue();

                } else {
                    str3 = null;
                }
            } else {
                str3 = null;
            }
            // 0x34 is bits 4, 16 and 32, and it covers the title text the same way.
            if ((dirtyFlags & 0x34) != 0) {
                if (headerViewModel != null) {
                    subtitleEmpty = headerViewModel.getTitle();
                } else {
                    subtitleEmpty = null;
                }
                updateLiveDataRegistration(2, subtitleEmpty);
                if (subtitleEmpty != null) {
                    str4 = (String) subtitleEmpty.getValue();

                } else {
                    str4 = null;
                }
            } else {
                str4 = null;
            }
            // 0x38 is bits 8, 16 and 32; the title-empty flag hides titleView just as the subtitle
            // flag hides subtitleView.
            if ((dirtyFlags & 0x38) != 0) {
                if (headerViewModel != null) {
                    subtitleEmpty = headerViewModel.getTitleEmpty();
                } else {
                    subtitleEmpty = null;
                }
                updateLiveDataRegistration(3, subtitleEmpty);

                boolean safeUnbox2 = safeUnbox(subtitleEmpty != null ? (Boolean) subtitleEmpty.getValue() : null);
                if ((dirtyFlags & 0x38) != 0) {
                    if (safeUnbox2) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                if (safeUnbox2) {
                    i2 = 8;
                } else {
                    i2 = 0;
                }
            } else {
                i2 = 0;
            }
        } else {
            // Nothing relevant is dirty; these defaults are never applied, because each write
            // below is guarded by a mask inside 0x3f.
            i = 0;
            str3 = null;
            str4 = null;
            i2 = 0;
        }
        // Each view property is written only when its mask matched, so a subtitle-text change
        // alone (bit 2) leaves both visibilities and the title untouched.
        if ((dirtyFlags & 0x32) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, str3);
        }
        if ((0x31L & dirtyFlags) != 0) {
            this.subtitleView.setVisibility(i);
        }
        if ((dirtyFlags & 0x34) != 0) {
            TextViewBindingAdapter.setText(this.titleView, str4);

        }
        if ((dirtyFlags & 0x38) != 0) {
            this.titleView.setVisibility(i2);
        }
    }

    @Override
    public void setTitleModel(@Nullable HeaderViewModel headerViewModel) {
        this.titleModel = headerViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR2.headerViewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Dispatched for observed field 1, which executeBindings registers to getSubtitle(), so it
     * marks the subtitle text (bit 2).
     */
    public final boolean onTitleChanged(androidx.lifecycle.MutableLiveData<String> mutableLiveData, int i) {
        if (i == BR2._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0, the subtitle-empty flag; sets bit 1.
     */
    public final boolean onVisibleChanged(androidx.lifecycle.MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i == BR2._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 2, the title text; sets bit 4.
     */
    public final boolean onLabelChanged(androidx.lifecycle.MutableLiveData<String> mutableLiveData, int i) {
        if (i == BR2._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 3, the title-empty flag; sets bit 8.
     */
    public final boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i == BR2._all) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Only whole-object notices (BR2._all) are handled; any other property id returns false and
     * leaves the flags unchanged.
     */
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onVisibleChanged((androidx.lifecycle.MutableLiveData) obj, i2);
            case 1:
                return onTitleChanged((androidx.lifecycle.MutableLiveData) obj, i2);
            case 2:
                return onLabelChanged((androidx.lifecycle.MutableLiveData) obj, i2);
            case 3:
                return onLoadingChanged((androidx.lifecycle.MutableLiveData) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean z = true;
        if (BR2.headerViewModel == i) {
            setTitleModel((HeaderViewModel) obj);
        } else {
            z = false;
        }

        return z;
    }

    public TextPairBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Four observed fields, one per LiveData; objects[0] is the root LinearLayout, and the two
        // TextViews come from objects[2] and objects[1].
        super(dataBindingComponent, view, 4, (TextView) objects[2], (TextView) objects[1]);
        this.titleView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objects[0];
        this.container = linearLayout;
        linearLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);

        invalidateAll();
    }
}
