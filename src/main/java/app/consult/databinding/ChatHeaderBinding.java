/*
 * Holds a chat header made of an avatar image view, a title text view and a subtitle text view,
 * plus nullable title and subtitle strings, on top of ViewDataBinding. The constructor hands
 * bindingComponent, root and localFieldCount to the base class before storing the three views.
 * Subclasses supply setTitle and setSubtitle.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ChatHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView avatarView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Both strings are nullable and start out null; nothing in this class assigns them.
     */
    @Nullable
    public String subtitleText;

    @Nullable
    public String titleText;

    public ChatHeaderBinding(
        Object bindingComponent,
        View root,
        int localFieldCount,
        Guideline guideline,
        AppCompatImageView avatarView,
        Guideline end,
        Guideline start,
        Group toolbarGroup,
        Guideline top,
        AppCompatTextView titleView,
        AppCompatTextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setTitle(
			@Nullable final String value
		);

    public abstract void setSubtitle(
			@Nullable final String value
		);
}
