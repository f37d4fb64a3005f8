/*
 * Dagger members injector for EditPracticeClaimActivity. It keeps a Provider of TextValue, and
 * each injectMembers call assigns one value from that provider to the activity's public
 * toolTipManager field.
 */
package com.priridex.droid.profile.edit.claim;

import app.res2.TextValue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPracticeClaimActivity_MembersInjector implements MembersInjector<EditPracticeClaimActivity> {
    private final Provider<TextValue> toolTipManagerProvider;

    public EditPracticeClaimActivity_MembersInjector(Provider<TextValue> toolTipManagerProvider) {
        this.toolTipManagerProvider = toolTipManagerProvider;
    }

    public static MembersInjector<EditPracticeClaimActivity> create(Provider<TextValue> toolTipManagerProvider) {
        return new EditPracticeClaimActivity_MembersInjector(toolTipManagerProvider);
    }

    @Override
    public void injectMembers(EditPracticeClaimActivity instance) {
        injectToolTipManager(instance, toolTipManagerProvider.get());
    }

    /**
     * Static helper doing the actual assignment, usable without an injector instance when a
     * TextValue is already at hand.
     */
    public static void injectToolTipManager(EditPracticeClaimActivity instance, TextValue toolTipManager) {
        instance.toolTipManager = toolTipManager;
    }
}
