/*
 * Dagger members injector for BaseSelectionActivity of any item type: injectMembers takes one
 * HeaderProvider from the stored provider and writes it into the activity's headerProvider field.
 */
package app.selection.adapter2;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;

import app.session2.HeaderProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSelectionActivityInjector<T> implements MembersInjector<BaseSelectionActivity<T>> {
    private final Provider<HeaderProvider> headerProvider;

    public BaseSelectionActivityInjector(Provider<HeaderProvider> headerProvider) {
        this.headerProvider = headerProvider;
    }

    @Override
    public void injectMembers(BaseSelectionActivity<T> instance) {
        // The provider is queried on every call, so each activity gets whatever the binding yields
        // then.
        injectHeaderProvider(instance, headerProvider.get());
    }

    /**
     * Static so the field can also be set directly without a provider.
     */
    public static <T> void injectHeaderProvider(BaseSelectionActivity<T
            > baseSelectionActivity, HeaderProvider headerProvider) {
        baseSelectionActivity.headerProvider = headerProvider;
    }
}
