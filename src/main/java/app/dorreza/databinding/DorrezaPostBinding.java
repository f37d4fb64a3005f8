/*
 * Holds typed references to the views of a post layout, so callers reach them as fields instead of
 * looking each one up, plus a bindable slot for the post's view model. A subclass supplies
 * setViewModel and the logic that pushes model values into these views. The constructor forwards
 * the binding component, root view and observed-field count to ViewDataBinding and stores the
 * views it is given.
 */
package app.dorreza.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ToolbarTitleBinding;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.dorreza.detailarticle.DorrezaPostViewModel;

/**
 * Abstract base for the post binding; concrete subclasses pass the inflated views in through the
 * constructor and keep viewModel current.
 */
public abstract class DorrezaPostBinding extends ViewDataBinding {

    /**
     * Each view field below is final and assigned once in the constructor, so the references stay
     * fixed for the whole life of the binding and need no null checks when the constructor was
     * given non-null views.
     */
    @NonNull
    public final View bodyView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final NetworkImageView thumbnailImage;
    @NonNull
    public final TextViewPlus titleText;
    @NonNull
    public final BezelImageView avatarImage;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final TextViewPlus subtitleText;
    @NonNull
    public final TextViewPlus descriptionText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout commentsLayout;
    @NonNull
    public final LinearLayout likesLayout;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final ButtonPlus followButton;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final ImageButton bookmarkButton;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final LinearLayout reactionsLayout;
    @NonNull
    public final ImageButton moreButton;
    @NonNull
    public final TextViewPlus dateText;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final WebView bodyWebView;
    @NonNull
    public final TextViewPlus authorText;
    @Bindable
    public DorrezaPostViewModel viewModel;

    /**
     * Callers must pass the views in exactly this order, since each argument is matched by
     * position; _localFieldCount tells the base class how many observable fields the subclass
     * tracks.
     */
    public DorrezaPostBinding(@NonNull Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull LinearLayout appbarLayout, @NonNull View bodyView, @NonNull RelativeLayout headerLayout
        , @NonNull NetworkImageView thumbnailImage, @Nullable ScrollView contentScrollView, @NonNull TextViewPlus titleText
        , @NonNull BezelImageView avatarImage, @NonNull LinearLayout actionsLayout, @NonNull TextViewPlus subtitleText
        , @NonNull TextViewPlus descriptionText, @NonNull CardView cardView, @NonNull LinearLayout commentsLayout
        , @NonNull LinearLayout likesLayout, @NonNull ImageButton shareButton, @NonNull ButtonPlus followButton
        , @NonNull LinearLayout tagsLayout, @NonNull ImageButton bookmarkButton, @NonNull RelativeLayout footerLayout
        , @NonNull LinearLayout reactionsLayout, @NonNull ImageButton moreButton, @NonNull ToolbarTitleBinding toolbarTitle
        , @NonNull TextViewPlus dateText, @NonNull LinearLayout bottomLayout, @NonNull WebView bodyWebView
        , @NonNull TextViewPlus authorText) {
        // The super call must come first; ViewDataBinding keeps the root view and sizes its
        // observed-field bookkeeping from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyView = bodyView;
        this.headerLayout = headerLayout;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.actionsLayout = actionsLayout;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.cardView = cardView;
        this.commentsLayout = commentsLayout;
        this.likesLayout = likesLayout;
        this.shareButton = shareButton;
        this.followButton = followButton;
        this.tagsLayout = tagsLayout;
        this.bookmarkButton = bookmarkButton;
        this.footerLayout = footerLayout;
        this.reactionsLayout = reactionsLayout;
        this.moreButton = moreButton;
        this.dateText = dateText;
        this.bottomLayout = bottomLayout;
        this.bodyWebView = bodyWebView;
        this.authorText = authorText;
    }

    /**
     * Implementations store the given model and schedule a rebind so the views show its values.
     */
    public abstract void setViewModel(DorrezaPostViewModel viewModel);
}
