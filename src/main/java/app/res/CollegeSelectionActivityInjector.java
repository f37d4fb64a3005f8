/*
 * Injects a HeaderProvider into the headerProvider field of a CollegeSelectionActivity. create
 * wraps a Provider in a new injector, and injectMembers reads the Provider and delegates the write
 * to injectHeaderProvider.
 */
package app.res;

import com.priridex.droid.common.selection.CollegeSelectionActivity;

import app.session2.HeaderProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollegeSelectionActivityInjector implements MembersInjector<CollegeSelectionActivity> {
    private final Provider<HeaderProvider> headerProviderProvider;

    public CollegeSelectionActivityInjector(Provider<HeaderProvider> headerProviderProvider) {
        this.headerProviderProvider = headerProviderProvider;
    }

    /**
     * Returns the MembersInjector interface type, so callers depend only on it; each call builds a
     * separate injector over the given Provider.
     */
    public static MembersInjector<CollegeSelectionActivity> create(Provider<HeaderProvider> headerProviderProvider) {
        return new CollegeSelectionActivityInjector(headerProviderProvider);
    }

    @Override
    public void injectMembers(CollegeSelectionActivity instance) {
        injectHeaderProvider(instance, headerProviderProvider.get());
    }

    public static void injectHeaderProvider(CollegeSelectionActivity collegeSelectionActivity, HeaderProvider headerProvider) {
        // The HeaderProvider is stored in the field, without a null check.
        collegeSelectionActivity.headerProvider = headerProvider;
    }
}
