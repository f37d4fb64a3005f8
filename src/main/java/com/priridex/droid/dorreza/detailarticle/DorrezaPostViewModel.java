/*
 * Drives a post detail screen by loading one post through FeedService and copying its fields into
 * bindable values for the layout. A typical flow is: the constructor, then init, then setPost (or
 * a restored post), then fetchPost. The post response lands in onResponse, which either binds the
 * post right away or first calls fetchEditorFeedback. In that case onEditorFeedbackResponse binds
 * the post if it is not yet shown, and otherwise passes the feedback to the child editor feedback
 * view model. Likes are applied optimistically and rolled back on failure. Only the post, the
 * feedback and three flags survive parceling, so context, services and helpers must be set again
 * through init.
 */
package com.priridex.droid.dorreza.detailarticle;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.collection.ArrayMap;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.dorreza.editorfeedback.DorrezaEditorFeedbackViewModel;
import com.priridex.droid.dorreza.provider.entity.DetailPost;
import com.priridex.droid.dorreza.provider.entity.FeedList;
import com.priridex.droid.dorreza.provider.entity.DorrezaAuthor;
import com.priridex.droid.dorreza.provider.entity.DorrezaEditorFeedback;
import com.priridex.droid.dorreza.provider.entity.DorrezaPost;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.lib.core.dorreza.ColorIds;
import app.feedback.resources.FeedbackStringResources;
import app.feedback.resources.DorrezaDrawableIds;
import app.feedback.resources.StringResources;
import app.feedback.resources.ViewIds;
import app.dorreza.web.DorrezaPostView;
import app.dorreza.editorfeedback.EditorFeedbackListener;
import app.dorreza.data.FeedService;
import app.dorreza.analytics.DorrezaTracker;
import app.dorreza.analytics.DorrezaUtils;
import app.session2.ResultCallback;

import java.util.ArrayList;

/**
 * Receives the post fetch result as a ResponseListener of FeedList, and serves the
 * EditorFeedbackListener callbacks that the child feedback view model is given in init.
 */
public class DorrezaPostViewModel
        extends BaseViewModel
        implements ResponseListener<FeedList>, EditorFeedbackListener {

    /**
     * Rebuilds through the Parcel constructor, which does not restore context, services or
     * trackers; init is still needed before any fetch or bind.
     */
    public static final Parcelable.Creator<DorrezaPostViewModel> CREATOR = new Parcelable.Creator<DorrezaPostViewModel>() {
        public DorrezaPostViewModel createFromParcel(Parcel in) {
            return new DorrezaPostViewModel(in);
        }

        public DorrezaPostViewModel[] newArray(int size) {
            return new DorrezaPostViewModel[size];
        }
    };

    public BindableBoolean postImageVisible = new BindableBoolean();
    public BindableString postImageUrl = new BindableString();

    public BindableString title = new BindableString();
    public BindableBoolean titleVisible = new BindableBoolean();
    public BindableBoolean actionsVisible = new BindableBoolean();
    public BindableString viewCountText = new BindableString();
    public BindableString likeCountText = new BindableString();
    public BindableInteger likeIconColor = new BindableInteger();
    public BindableInteger likeIcon = new BindableInteger();
    public BindableBoolean likeButtonEnabled = new BindableBoolean();
    public BindableBoolean shareVisible = new BindableBoolean();
    public BindableBoolean progressVisible = new BindableBoolean();

    public BindableString authorImageUrl = new BindableString();
    public BindableInteger authorImagePlaceholder = new BindableInteger();
    /**
     * Stays -1 until bindAuthorImage finds a non-empty author image URL; postPlaceholder below is
     * set the same way by bindPostImage.
     */
    public int authorPlaceholder = -1;
    public int postPlaceholder = -1;
    public BindableString authorName = new BindableString();
    public BindableString authorSpecialization = new BindableString();
    public BindableBoolean authorInfoVisible = new BindableBoolean();

    public BindableBoolean titleBlockVisible = new BindableBoolean();
    public BindableBoolean bottomBarVisible = new BindableBoolean();
    public BindableBoolean contentSectionVisible = new BindableBoolean();
    public BindableBoolean editorFeedbackVisible = new BindableBoolean();

    public DorrezaPost post;
    public DorrezaEditorFeedback editorFeedback;

    /**
     * Set only by bindPost. onEditorFeedbackResponse reads it to decide between binding the whole
     * post and only refreshing the feedback list.
     */
    public boolean postLoaded;
    /**
     * Copied from the post details in onResponse and parceled. onFeedbackToggle reads it to decide
     * whether the feedback section is shown.
     */
    public boolean hasEditorFeedback;
    /**
     * A one-shot request: onFeedbackToggle clears it and opens comments, but only when feedback is
     * expanded and present.
     */
    public boolean commentsPending;
    public boolean commentsOpen;
    public boolean feedbackExpanded;
    /**
     * Read only by bindPost, so the post image is bound only when this was set beforehand through
     * setShouldLoadImage.
     */
    public boolean postImageLoadRequested;

    public Context context;
    public DorrezaPostView connectionHelper;
    public FeedService postService;
    public DorrezaEditorFeedbackViewModel editorFeedbackViewModel;
    public DorrezaTracker analyticsTracker;
    public ResultCallback shareTracker;
    public boolean shareRequested;

    /**
     * Stores only the two trackers. Context, services and the view helper arrive later through
     * init, and every network or bind method depends on them.
     */
    public DorrezaPostViewModel(ResultCallback shareTracker, DorrezaTracker tracker) {
        this.shareTracker = shareTracker;
        this.analyticsTracker = tracker;
    }

    /**
     * Needs post to be set already, because getPostId reads post.postDetails.postId. When
     * setBookmarked(false) returns false, no request is made and the error view shows the
     * no-internet text instead.
     */
    public void fetchPost() {
        if (connectionHelper.setBookmarked(false)) {
            setProgressViewVisible(true);
            setErrorViewVisible(false);
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("postId", String.valueOf(getPostId()));
            postService.getFeedList(params, this);
        } else {
            setProgressViewVisible(false);
            setErrorMessage(context.getString(StringResources.no_internet));
            setErrorViewVisible(true);
        }
    }

    /**
     * Needs post to be non-null. postLoaded is set before any other binding, so a later feedback
     * response only refreshes the feedback list instead of binding the post again.
     */
    public void bindPost() {
        if (postImageLoadRequested) {
            bindPostImage();
        }
        // Title
        postLoaded = true;
        bindTitle();
        // Progress
        setProgressViewVisible(false);
        // Article Html
        connectionHelper.showError(getPostDetails().contentTxt);
        // Actions
        bindLikesText();
        bindViewsText();
        // An isLiked value of exactly 1 means liked; any other value gets the outline heart and
        // the secondary colour.
        if (1 == getPostDetails().isLiked) {
            setLikeIcon(DorrezaDrawableIds.ic_heart_solid_system);
            setLikeIconColor(ColorIds.colorAccent);
        } else {
            setLikeIcon(DorrezaDrawableIds.ic_heart_system);
            setLikeIconColor(ColorIds.colorTextSecondary);
        }
    }

    /**
     * If setBookmarked(false) returns false, the post is bound without feedback so the screen
     * still fills in. A response that arrives while isConnected() is false is dropped.
     */
    public final void fetchEditorFeedback() {
        if (connectionHelper.setBookmarked(false)) {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("postId", String.valueOf(getPostId()));
            postService.getEditorFeedback(params, new ResponseListener<DorrezaEditorFeedback>() {
                @Override
                public void onResponse(ApiResponse<DorrezaEditorFeedback> response) {
                    if (connectionHelper.isConnected()) {
                        onEditorFeedbackResponse(response);
                    }
                }
            });
        } else {
            bindPost();
        }
    }

    /**
     * Opens comments, which hides the feedback section and bottom bar through setCommentsOpen.
     */
    public void onCommentClick(View view) {
        setCommentsOpen(true);
    }

    /**
     * The like is applied optimistically. toggleLike runs before the params are built, so isLiked
     * carries the new state. For example, isLiked 0 with likeCount 10 becomes 1 and 11, and
     * "isLiked"="1" is sent. The button stays disabled until the response arrives, which keeps a
     * second tap from stacking another toggle.
     */
    public void onLikeClick(View view) {
        if (connectionHelper.setBookmarked(true)) {
            setLikeButtonEnabled(false);
            toggleLike();
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("postId", String.valueOf(getPostId()));
            params.put("isLiked", String.valueOf(getPostDetails().isLiked));
            postService.likePost(params, new ResponseListener<DetailPost>() {
                @Override
                public void onResponse(ApiResponse<DetailPost> response) {
                    setLikeButtonEnabled(true);
                    // On failure, a second toggleLike restores the prior values, 0 and 10 in the
                    // example. Both trackers are notified only on success.
                    if (!response.success) {
                        // Toggle again if failed
                        toggleLike();
                        connectionHelper.showMessage(context.getString(StringResources.dorreza_like_failed));
                    } else {
                        analyticsTracker.trackInteraction("Like");
                        shareTracker.onEvent(context.getApplicationContext(), "dorreza");
                    }
                }
            });
        }
    }

    /**
     * With feedback expanded, share is hidden and the feedback section appears only when
     * hasEditorFeedback is true. With it collapsed, the author block is bound and share is shown.
     * Either way the actions become visible afterwards.
     */
    public void onFeedbackToggle() {
        setProgressVisible(true);
        if (feedbackExpanded) {
            setShareVisible(false);
            if (hasEditorFeedback) {
                setFeedbackSectionVisible(true);
                connectionHelper.onRetry();
                editorFeedbackViewModel.setFeedback(editorFeedback);
                // Clearing the flag before opening comments makes a pending comments request apply
                // only once.
                if (commentsPending) {
                    commentsPending = false;
                    setCommentsOpen(true);
                }
            }
        } else {
            bindAuthorImage();
            bindAuthorName();
            bindAuthorSpecialization();
            setShareVisible(true);
        }
        setActionsVisible(true);

        // A pending share request is passed on with the share button id, the same path onViewClick
        // uses for a tapped view.
        if (shareRequested) {
            connectionHelper.showProgress(ViewIds.dorreza_share_image_button);
        }
    }

    /**
     * Forwards the clicked view's id to the view helper.
     */
    public void onViewClick(View view) {
        connectionHelper.showProgress(view.getId());
    }

    /**
     * The child feedback view model must exist before resetState runs. It is initialised with this
     * object as its EditorFeedbackListener, which is how collapse, expand and the expansion state
     * reach back here.
     */
    public final void init(Context context, FeedService postService, DorrezaPostView connectionHelper) {
        this.context = context;
        this.connectionHelper = connectionHelper;
        this.postService = postService;
        editorFeedbackViewModel = new DorrezaEditorFeedbackViewModel();
        resetState();
        editorFeedbackViewModel.init(this.context, this);
    }

    /**
     * Sets the start-up UI state: outline heart, author info and post image visible, progress view
     * shown, like button enabled.
     */
    public final void resetState() {
        setLikeIcon(DorrezaDrawableIds.ic_heart_system);
        setLikeIconColor(ColorIds.colorTextSecondary);
        setAuthorInfoVisible(true);
        setPostImageVisible(true);
        setProgressViewVisible(true);
        setLikeButtonEnabled(true);
    }

    /**
     * Always builds a fresh feedback object with an empty list. Count and items are copied only
     * when the response data is non-null and its list is non-empty, so a null or empty response
     * leaves an empty list in place.
     */
    public final void onEditorFeedbackResponse(ApiResponse<DorrezaEditorFeedback> response) {
        editorFeedback = new DorrezaEditorFeedback();
        editorFeedback.editorFeedback = new ArrayList<>();
        DorrezaEditorFeedback feedback = response.data;
        if (feedback != null && !AndroidUtils.isEmptyList(feedback.editorFeedback)) {
            editorFeedback.feedbackCount = feedback.feedbackCount;
            editorFeedback.editorFeedback.addAll(feedback.editorFeedback);
        }
        // Once the post is on screen, only the feedback view is refreshed. Before that, bindPost
        // shows the post first.
        if (postLoaded) {
            connectionHelper.onRetry();
            editorFeedbackViewModel.setFeedback(editorFeedback);
        } else {
            bindPost();
        }
    }

    @Override
    public void onRetryClick(View view) {
        fetchPost();
    }

    /**
     * An empty or missing image URL hides the image view. Otherwise the article placeholder is
     * recorded and the image is shown with that URL.
     */
    public void bindPostImage() {
        String imageUrl = getPostDetails().postImageUrl;
        if (!AndroidUtils.isEmptyString(imageUrl)) {
            postPlaceholder = DorrezaDrawableIds.vc_dorreza_articles_placeholder;
            setPostImageUrl(imageUrl);
            setPostImageVisible(true);
        } else {
            setPostImageVisible(false);
        }
    }

    /**
     * Without a URL, the person placeholder goes to the bindable placeholder. With a URL, it is
     * kept in the plain authorPlaceholder field, and the URL is bound.
     */
    public final void bindAuthorImage() {
        String imageUrl = getAuthor().imageUrl;
        if (!AndroidUtils.isEmptyString(imageUrl)) {
            authorPlaceholder = DorrezaDrawableIds.vc_person_placeholder;
            setAuthorImageUrl(imageUrl);
        } else {
            setAuthorPlaceholder(DorrezaDrawableIds.vc_person_placeholder);
        }
    }

    public final void bindAuthorName() {
        authorName.set(getAuthor().name);
    }

    public final void bindAuthorSpecialization() {
        authorSpecialization.set(getAuthor().specialization);
    }

    /**
     * Reads post.postDetails directly, so post must be loaded before this is called.
     */
    public final void bindTitle() {
        setTitleVisible(true);
        title.set(post.postDetails.title);
    }

    /**
     * The plural form is chosen from the raw count, and the shown number comes from
     * DorrezaUtils.formatCount.
     */
    public final void bindViewsText() {
        DetailPost details = post.postDetails;
        viewCountText.set(context.getResources().getQuantityString(FeedbackStringResources.dorreza_views,
                details.viewCount, DorrezaUtils.formatCount(details.viewCount)));
    }

    /**
     * Uses the same plural scheme as bindViewsText. toggleLike calls it after changing likeCount,
     * so the text follows optimistic and rolled-back counts alike.
     */
    public final void bindLikesText() {
        likeCountText.set(context.getResources().getQuantityString(FeedbackStringResources.dorreza_likes,
                post.postDetails.likeCount, DorrezaUtils.formatCount(post.postDetails.likeCount)));
    }

    /**
     * Flips isLiked between 1 and 0 and moves likeCount by one in the same direction. The shared
     * post details are changed in place, so later reads see the new count.
     */
    public final void toggleLike() {
        if (1 == getPostDetails().isLiked) {
            setLikeIcon(DorrezaDrawableIds.ic_heart_system);
            setLikeIconColor(ColorIds.colorTextSecondary);

            // Update details
            DetailPost postDetails = post.postDetails;
            postDetails.isLiked = 0;
            postDetails.likeCount -= 1;
        } else {
            setLikeIcon(DorrezaDrawableIds.ic_heart_solid_system);
            setLikeIconColor(ColorIds.colorAccent);

            // Update details
            DetailPost postDetails = post.postDetails;
            postDetails.isLiked = 1;
            postDetails.likeCount += 1;
        }

        bindLikesText();
    }

    public final void setAuthorInfoVisible(boolean value) {
        authorInfoVisible.set(value);
    }

    public final void setShareVisible(boolean value) {
        shareVisible.set(value);
    }

    public final void setPostImageVisible(boolean value) {
        postImageVisible.set(value);
    }

    public final void setPostImageUrl(String imageUrl) {
        postImageUrl.set(imageUrl);
    }

    public final void setLikeButtonEnabled(boolean enabled) {
        likeButtonEnabled.set(enabled);
    }

    public final void setTitleVisible(boolean value) {
        titleVisible.set(value);
    }

    public final void setLikeIcon(int drawableId) {
        likeIcon.set(drawableId);
    }

    public final void setLikeIconColor(int color) {
        likeIconColor.set(color);
    }

    public final void setAuthorPlaceholder(int placeholderId) {
        authorImagePlaceholder.set(placeholderId);
    }

    public final void setAuthorImageUrl(String authorImageUrl) {
        this.authorImageUrl.set(authorImageUrl);
    }

    /**
     * The title block follows the loading flag, while progress and author info take the opposite
     * value.
     */
    public void setLoadingState(boolean loading) {
        setTitleBlockVisible(loading);
        setProgressVisible(!loading);
        setAuthorInfoVisible(!loading);
    }

    /**
     * Fields must be read in the same order writeToParcel writes them, after the base class state.
     */
    public DorrezaPostViewModel(Parcel in) {
        super(in);
        post = in.readParcelable(DorrezaPost.class.getClassLoader());
        editorFeedback = in.readParcelable(DorrezaEditorFeedback.class.getClassLoader());
        hasEditorFeedback = in.readByte() != 0;
        commentsOpen = in.readByte() != 0;
        feedbackExpanded = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.post, flags);
        dest.writeParcelable(this.editorFeedback, flags);
        dest.writeByte((byte) (this.hasEditorFeedback ? 1 : 0));
        dest.writeByte((byte) (this.commentsOpen ? 1 : 0));
        dest.writeByte((byte) (this.feedbackExpanded ? 1 : 0));
    }

    public boolean isCommentsOpen() {
        return commentsOpen;
    }

    @Override
    public void collapse() {
        setCommentsOpen(false);
    }

    @Override
    public void expand() {
        fetchEditorFeedback();
    }

    @Override
    public void onResponse(ApiResponse<FeedList> response) {
        if (connectionHelper.isConnected()) {
            if (response.data != null) {
                // Takes only the first entry of postlist as the post.
                post = response.data.postlist.get(0);
                this.hasEditorFeedback = post.postDetails.hasEditorFeedback;
                // A second request is made only when feedback is expanded and the post reports
                // feedback. onEditorFeedbackResponse then binds the post, because postLoaded is
                // still false.
                if (feedbackExpanded && hasEditorFeedback) {
                    fetchEditorFeedback();
                } else {
                    bindPost();
                }
            } else {
                connectionHelper.showMessage(context.getString(StringResources.dorreza_fail_load_post));
                setProgressViewVisible(false);
                setErrorMessage(context.getString(StringResources.dorreza_fail_load_post));
                setErrorViewVisible(true);
            }
        }
    }

    /**
     * Shows or hides the bottom bar and the editor feedback view together.
     */
    public final void setFeedbackSectionVisible(boolean visible) {
        setBottomBarVisible(visible);
        setEditorFeedbackVisible(visible);
    }

    public final void setEditorFeedbackVisible(boolean visible) {
        editorFeedbackVisible.set(visible);
    }

    public final void setBottomBarVisible(boolean visible) {
        bottomBarVisible.set(visible);
    }

    public final void setContentSectionVisible(boolean visible) {
        contentSectionVisible.set(visible);
    }

    public final void setProgressVisible(boolean visible) {
        progressVisible.set(visible);
    }

    public final void setTitleBlockVisible(boolean visible) {
        titleBlockVisible.set(visible);
    }

    public boolean isFeedbackExpanded() {
        return feedbackExpanded;
    }

    public boolean isPostLoaded() {
        return postLoaded;
    }

    /**
     * Comments and the feedback section are never visible together. Opening comments hides the
     * feedback section and progress, and closing them does the reverse.
     */
    public void setCommentsOpen(boolean commentsOpen) {
        this.commentsOpen = commentsOpen;
        if (commentsOpen) {
            setFeedbackSectionVisible(false);
            setContentSectionVisible(true);
            setProgressVisible(false);
        } else {
            setContentSectionVisible(false);
            setProgressVisible(true);
            setFeedbackSectionVisible(true);
        }
    }

    public DorrezaEditorFeedbackViewModel getEditorFeedbackViewModel() {
        return editorFeedbackViewModel;
    }

    public void setPost(DorrezaPost post) {
        this.post = post;
    }

    public DorrezaPost getPost() {
        return post;
    }


    public void setCommentsPending(boolean commentsPending) {
        this.commentsPending = commentsPending;
    }

    public final void setActionsVisible(boolean visible) {
        actionsVisible.set(visible);
    }

    public void setFeedbackExpanded(boolean feedbackExpanded) {
        this.feedbackExpanded = feedbackExpanded;
    }

    public void setShouldLoadImage(boolean shouldLoadImage) {
        this.postImageLoadRequested = shouldLoadImage;
    }

    public void setShareRequested(boolean shareRequested) {
        this.shareRequested = shareRequested;
    }

    /**
     * This getter and the two below read post without a null check, so they need a loaded post.
     */
    public DorrezaAuthor getAuthor() {
        return post.author;
    }

    public int getPostId() {
        return post.postDetails.postId;
    }

    public DetailPost getPostDetails() {
        return post.postDetails;
    }

    /**
     * Expansion requests are delegated to the view helper's setBookmarked, and its result is
     * returned as is.
     */
    @Override
    public boolean setExpanded(boolean expanding) {
        return connectionHelper.setBookmarked(expanding);
    }

    /**
     * Reports the view helper's isConnected() result as the expansion state.
     */
    @Override
    public boolean isExpanded() {
        return connectionHelper.isConnected();
    }
}
