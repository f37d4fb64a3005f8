/*
 * Holds typed references to the views of one inflated item layout, nine TextViewPlus and four
 * LinearLayout, so a concrete subclass can write to them without looking them up. The subclass
 * constructor passes every view in and this class keeps each one in a final field. The subclass
 * also implements setViewModel, which stores a DorrezaDashboardState in viewModel and schedules
 * its own rebinding.
 */
package app.dorreza.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dorreza.dashboard.di.DorrezaDashboardState;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ArticleItemBinding extends ViewDataBinding {

    @NonNull
    public final TextViewPlus authorView;
    @NonNull
    public final TextViewPlus commentsView;
    @NonNull
    public final LinearLayout detailsContainer;
    @NonNull
    public final TextViewPlus dateView;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final TextViewPlus likesView;
    @NonNull
    public final TextViewPlus shareView;
    @NonNull
    public final TextViewPlus sourceView;
    @NonNull
    public final LinearLayout imageContainer;
    @NonNull
    public final LinearLayout tagsContainer;
    @NonNull
    public final TextViewPlus subtitleView;
    @NonNull
    public final TextViewPlus summaryView;
    @NonNull
    public final TextViewPlus titleView;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which reserves that many
     * observable-listener slots for the subclass. Each view argument is stored unchanged in the
     * field of the same name.
     */
    public ArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextViewPlus authorView
        , TextViewPlus commentsView
        , LinearLayout detailsContainer
        , TextViewPlus dateView
        , LinearLayout footerContainer
        , TextViewPlus likesView
        , TextViewPlus shareView
        , TextViewPlus sourceView
        , LinearLayout imageContainer
        , LinearLayout tagsContainer
        , TextViewPlus subtitleView
        , TextViewPlus summaryView
        , TextViewPlus titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorView = authorView;
        this.commentsView = commentsView;
        this.detailsContainer = detailsContainer;
        this.dateView = dateView;
        this.footerContainer = footerContainer;
        this.likesView = likesView;
        this.shareView = shareView;
        this.sourceView = sourceView;
        this.imageContainer = imageContainer;
        this.tagsContainer = tagsContainer;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.titleView = titleView;
    }
    /**
     * Only declared here; the subclass decides which dirty bits a new state sets and when the
     * views are rewritten.
     */
    public abstract void setViewModel(@Nullable DorrezaDashboardState viewModel);

    /**
     * Public and mutable; it holds whatever the subclass's setViewModel last stored.
     */
    public DorrezaDashboardState viewModel;
}
