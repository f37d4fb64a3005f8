/*
 * Holds a provider and, on each injectMembers call, takes one value from it and hands it to the
 * static injectToolTipManager, which can also be called directly with a value of the caller's
 * choice.
 */
package com.priridex.droid.profile.dashboard.progress;

import app.res2.TextValue;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Copies the provider's TextValue into ProfileProgressActivity.toolTipManager. That field must
 * stay non-private for the direct assignment in injectToolTipManager.
 */
public final class ProfileProgressActivity_MembersInjector implements MembersInjector<ProfileProgressActivity> {
    /**
     * The provider, not a value, is kept, so each injection asks it anew.
     */
    private final Provider<TextValue> toolTipManagerProvider;

    public ProfileProgressActivity_MembersInjector(Provider<TextValue> toolTipManagerProvider) {
        this.toolTipManagerProvider = toolTipManagerProvider;
    }

    public static MembersInjector<ProfileProgressActivity> create(Provider<TextValue> toolTipManagerProvider) {
        return new ProfileProgressActivity_MembersInjector(toolTipManagerProvider);
    }

    @Override
    public void injectMembers(ProfileProgressActivity instance) {
        // Whatever get() returns, null included, is assigned unchecked.
        injectToolTipManager(instance, toolTipManagerProvider.get());
    }

    public static void injectToolTipManager(ProfileProgressActivity instance, TextValue toolTipManager) {
        instance.toolTipManager = toolTipManager;
    }
}
