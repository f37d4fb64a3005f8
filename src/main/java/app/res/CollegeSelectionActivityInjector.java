package app.res;

import com.priridex.droid.common.selection.CollegeSelectionActivity;

import app.session2.HeaderProvider;

public final class CollegeSelectionActivityInjector implements h.b<CollegeSelectionActivity> {


    public static void injectMembers(CollegeSelectionActivity collegeSelectionActivity, HeaderProvider headerProvider) {
        // The HeaderProvider is stored in the field named requestBuilder, without a null check.
        collegeSelectionActivity.requestBuilder = headerProvider;
    }
}
