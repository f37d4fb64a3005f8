package com.priridex.droid.common.databinding;

/**
 * Implemented by a host activity that switches between its fragments by class name.
 */
public interface NavigationContract {
    void navigateTo(String fragmentName);
}
