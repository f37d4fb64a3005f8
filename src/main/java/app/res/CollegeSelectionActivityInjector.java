package app.res;

import com.priridex.droid.common.selection.CollegeSelectionActivity;

import app.session2.HeaderProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollegeSelectionActivityInjector implements MembersInjector<CollegeSelectionActivity> {
    private final Provider<HeaderProvider> requestBuilderProvider;

    public CollegeSelectionActivityInjector(Provider<HeaderProvider> requestBuilderProvider) {
        this.requestBuilderProvider = requestBuilderProvider;
    }

    public static MembersInjector<CollegeSelectionActivity> create(Provider<HeaderProvider> requestBuilderProvider) {
        return new CollegeSelectionActivityInjector(requestBuilderProvider);
    }

    @Override
    public void injectMembers(CollegeSelectionActivity instance) {
        injectMembers(instance, requestBuilderProvider.get());
    }

    public static void injectMembers(CollegeSelectionActivity collegeSelectionActivity, HeaderProvider headerProvider) {
        // The HeaderProvider is stored in the field named requestBuilder, without a null check.
        collegeSelectionActivity.requestBuilder = headerProvider;
    }
}
