/*
 * Abstract binding for an empty-state layout. It exposes the button, message text, image,
 * container and progress bar, plus the NoContentViewModel that setViewModel stores for the
 * implementation to read on its next binding pass.
 */
package app.ui.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.NoContentViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

@SuppressWarnings("deprecation")
public abstract class NoContentBinding extends ViewDataBinding {
    @NonNull
    public final ButtonPlus button;
    @NonNull
    public final TextViewPlus messageText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialProgressBar progressBar;
    /**
     * Last view model handed to setViewModel. It may be null, in which case every bound attribute
     * receives null.
     */
    public NoContentViewModel mViewModel;

    public NoContentBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            ButtonPlus button, TextViewPlus messageText,
            ImageView imageView, LinearLayout container, MaterialProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.messageText = messageText;
        this.imageView = imageView;
        this.container = container;
        this.progressBar = progressBar;
    }

    /**
     * Implementations store the model and schedule a rebind instead of updating views at once.
     */
    public abstract void setViewModel(@Nullable NoContentViewModel viewModel);
}
