/*
 * Binds a list row from a Lead plus separately set title, subtitle, icon and two colors. Each
 * setter stores its value and sets one bit: 0x1 subtitle color, 0x2 title, 0x4 subtitle, 0x8 icon,
 * 0x10 title color, 0x20 lead. 0x40 stands for all. executeBindings snapshots and clears the bits,
 * derives the lead strings and a visibility, then updates each view whose mask matches. Nothing is
 * observed, so a change inside a Lead only shows after setLead is called again.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources3.BindingVariables;
import app.resources3.ViewIds;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.transactions.data.entity.Lead;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class LeadItemBindingImpl extends LeadSummaryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 and 8 are found by id only and are passed to the base constructor without any
        // bound expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rt_lead_bullet, 7);
        sViewsWithIds.put(ViewIds.rt_next, 8);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    private final TextViewPlus amountView, channelView, nameView, subtitleView, titleText, titleView;
    private int mSubtitleColor;
    private String mTitle;
    private String mSubtitle;
    private Drawable mIcon;
    private int mTitleColor;
    private Lead mLead;

    public LeadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public LeadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable fields. The slots are passed to the base in the
        // order it declares, and the six text views are cast again below into this class's own
        // fields.
        super(bindingComponent, root, 0
                , (TextViewPlus) bindings[5]
                , (TextViewPlus) bindings[3]
                , (TextViewPlus) bindings[7]
                , (TextViewPlus) bindings[1]
                , (TextViewPlus) bindings[2]
                , (TextViewPlus) bindings[6]
                , (TextViewPlus) bindings[4]
                , (AppCompatImageView) bindings[8]
        );
        this.amountView = (TextViewPlus) bindings[5];
        this.channelView = (TextViewPlus) bindings[3];
        this.nameView = (TextViewPlus) bindings[1];
        this.subtitleView = (TextViewPlus) bindings[2];
        this.titleText = (TextViewPlus) bindings[6];
        this.titleView = (TextViewPlus) bindings[4];
        // Tags written on bound views for mapBindings are cleared once the views are found.
        this.titleView.setTag(null);
        this.amountView.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.subtitleView.setTag(null);
        this.channelView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the all bit, and every mask in executeBindings contains it; for example 0x48
            // & 0x40 is not zero, so the first pass sets every view.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Each variable id goes to its setter, and unknown ids return false. The int casts unbox,
        // so passing null for either color throws NullPointerException.
        boolean variableSet = true;
        if (BindingVariables.subtitleColor == variableId) {
            setSubtitleColor((int) variable);
        } else if (BindingVariables.title == variableId) {
            setTitle((String) variable);
        } else if (BindingVariables.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BindingVariables.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (BindingVariables.titleColor == variableId) {
            setTitleColor((int) variable);
        } else if (BindingVariables.model == variableId) {
            setLead((Lead) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitleColor(int SubtitleColor) {
        this.mSubtitleColor = SubtitleColor;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.subtitleColor);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.subtitle);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable Icon) {
        this.mIcon = Icon;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.icon);
        super.requestRebind();
    }

    @Override
    public void setTitleColor(int TitleColor) {
        this.mTitleColor = TitleColor;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.titleColor);
        super.requestRebind();
    }

    @Override
    public void setLead(@Nullable Lead Lead) {
        // Storing null is allowed; executeBindings then treats every lead-derived string as null.
        this.mLead = Lead;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever needs a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass uses one set of values even if a setter
        // runs meanwhile.
        int SubtitleColor = mSubtitleColor;
        String Title = mTitle;
        String Subtitle = mSubtitle;
        Drawable Icon = mIcon;
        int TitleColor = mTitleColor;
        Lead Lead = mLead;
        String modelDisplayName = null;
        String modelDisputeDetailsStatus = null;
        int modelDisputeDetailsStatusViewGONEViewVISIBLE = 0;
        boolean modelDisputeDetailsStatusTitleViewButTand = false;
        String modelFormattedDebit = null;
        String modelChannel = null;
        String modelStatus = null;

        // 0x60 is the lead bit 0x20 plus the all bit 0x40.
        if ((dirtyFlags & 0x60L) != 0) {


                // With a null Lead every string stays null, the dispute status counts as empty and
                // the visibility works out to GONE.
                if (Lead != null) {
                    // read model.channel
                    modelChannel = Lead.getChannel();
                    // read model.status
                    modelStatus = Lead.getStatus();
                    // read model.displayName
                    modelDisplayName = Lead.getDisplayName();
                    // read model.disputeDetailsStatus
                    modelDisputeDetailsStatus = Lead.getDisputeDetailsStatus();
                    // read model.formattedDebit
                    modelFormattedDebit = Lead.getFormattedDebit();
                }


                // read TextUtils.isEmpty(model.disputeDetailsStatus)
                modelDisputeDetailsStatusTitleViewButTand = TextUtils.isEmpty(modelDisputeDetailsStatus);
            if((dirtyFlags & 0x60L) != 0) {
                if(modelDisputeDetailsStatusTitleViewButTand) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read TextUtils.isEmpty(model.disputeDetailsStatus) ? View.GONE : View.VISIBLE
                modelDisputeDetailsStatusViewGONEViewVISIBLE = ((modelDisputeDetailsStatusTitleViewButTand) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

        }
        // Icon goes to titleView as its background. A null icon is passed through as well.
        if ((dirtyFlags & 0x48L) != 0) {
            ViewBindingAdapter.setBackground(this.titleView, Icon);
        }
        // The subtitle string is shown in titleView, while subtitleView gets the lead's status
        // below.
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, Subtitle);
        }
        // A color that was never set is 0, which as an ARGB int is fully transparent; it is
        // applied on the first pass because of the all bit.
        if ((dirtyFlags & 0x50L) != 0) {
            this.titleView.setTextColor(TitleColor);
        }
        // Visibility follows the lead's dispute status. An empty or null status gives GONE and any
        // non-empty status gives VISIBLE, whatever text the subtitle put in titleView.
        if ((dirtyFlags & 0x60L) != 0) {
            this.titleView.setVisibility(modelDisputeDetailsStatusViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.amountView, modelFormattedDebit);
            TextViewBindingAdapter.setText(this.nameView, modelDisplayName);
            TextViewBindingAdapter.setText(this.subtitleView, modelStatus);
            TextViewBindingAdapter.setText(this.channelView, modelChannel);
        }
        // The title string goes to titleText, slot 6.
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, Title);
        }
        // The subtitle color colors subtitleView, which shows the lead's status text.
        if ((dirtyFlags & 0x41L) != 0) {
            this.subtitleView.setTextColor(SubtitleColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
