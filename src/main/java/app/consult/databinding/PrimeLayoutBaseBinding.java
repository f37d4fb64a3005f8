/*
 * Abstract data-binding base for a scrolling prime layout made of four included sections: header,
 * online card, setting card and bottom settings, each held as its own nested binding. The
 * constructor hands the binding component, root and local field count to ViewDataBinding and keeps
 * the scroll view plus those four bindings; the recycler view and guide binding it receives are
 * not stored as fields.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PrimeLayoutBaseBinding extends ViewDataBinding {
    @NonNull
    public final PrimeSettingsBaseBinding bottomLayout;
    @NonNull
    public final CardFollowupBaseBinding headerLayout;
    @NonNull
    public final PrimeOnlineBaseBinding primeOnlineLayout;
    @NonNull
    public final PrimeSettingBaseBinding primeSettingLayout;
    @NonNull
    public final NestedScrollView scrollView;
    public PrimeLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NestedScrollView scrollView
        , RecyclerView recyclerView
        , PrimeOnlineBaseBinding primeOnlineLayout
        , PrimeSettingBaseBinding primeSettingLayout
        , GuideForViewBinding guideForView
        , PrimeSettingsBaseBinding bottomLayout
        , CardFollowupBaseBinding headerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.primeOnlineLayout = primeOnlineLayout;
        this.primeSettingLayout = primeSettingLayout;
        this.bottomLayout = bottomLayout;
        this.headerLayout = headerLayout;
    }
}
