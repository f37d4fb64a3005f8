package com.priridex.droid.profile.common.search;

import android.view.View;

/**
 * Told when a search result row is tapped, with its position.
 */
public interface ProfileSearchResultViewContract {

    void onItemClick(View view, int position);
}
