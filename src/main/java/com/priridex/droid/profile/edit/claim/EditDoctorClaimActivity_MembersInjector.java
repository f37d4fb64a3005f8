/*
 * Dagger members injector for EditDoctorClaimActivity. It holds a Provider of TextValue, and on
 * each injectMembers call it takes one value from that provider and writes it into the activity's
 * public toolTipManager field.
 */
package com.priridex.droid.profile.edit.claim;

import app.res2.TextValue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDoctorClaimActivity_MembersInjector implements MembersInjector<EditDoctorClaimActivity> {
    private final Provider<TextValue> toolTipManagerProvider;

    public EditDoctorClaimActivity_MembersInjector(Provider<TextValue> toolTipManagerProvider) {
        this.toolTipManagerProvider = toolTipManagerProvider;
    }

    public static MembersInjector<EditDoctorClaimActivity> create(Provider<TextValue> toolTipManagerProvider) {
        return new EditDoctorClaimActivity_MembersInjector(toolTipManagerProvider);
    }

    @Override
    public void injectMembers(EditDoctorClaimActivity instance) {
        injectToolTipManager(instance, toolTipManagerProvider.get());
    }

    /**
     * Static, so the field assignment can also be done without an injector instance, given a
     * TextValue directly.
     */
    public static void injectToolTipManager(EditDoctorClaimActivity instance, TextValue toolTipManager) {
        instance.toolTipManager = toolTipManager;
    }
}
