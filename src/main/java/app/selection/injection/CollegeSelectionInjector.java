package app.selection.injection;

import com.priridex.droid.common.selection.CollegeSelectionActivity;

import h.c.b;

/**
 * Fixes b and its Builder to CollegeSelectionActivity.
 */
public interface CollegeSelectionInjector extends b<CollegeSelectionActivity> {

    interface Builder extends b.a<CollegeSelectionActivity> {
    }
}
