/*
 * Supplies a RolesRepository2 typed to RolesPolicy by handing the RolesRepository from the private
 * provider to RolesModule.provideRolesPolicy. get() goes through the static provideRolesPolicy.
 */
package app.di2;

import com.priridex.droid.account.roles.RolesRepository;
import com.priridex.droid.account.roles.entity.RolesPolicy;

import app.session2.RolesRepository2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RolesPolicyModule implements Factory<RolesRepository2<RolesPolicy>> {
    private final Provider<RolesRepository> rolesRepository;

    public RolesPolicyModule(Provider<RolesRepository> rolesRepository) {
        this.rolesRepository = rolesRepository;
    }

    @Override
    public RolesRepository2<RolesPolicy> get() {
        // The repository provider is queried on every call.
        return provideRolesPolicy(rolesRepository.get());
    }

    public static RolesRepository2<RolesPolicy> provideRolesPolicy(RolesRepository rolesRepository) {
        RolesRepository2<RolesPolicy> rolesPolicy = RolesModule.provideRolesPolicy(rolesRepository);
        // A null from RolesModule is turned into a NullPointerException rather than returned.
        Preconditions.checkNotNullFromProvides(rolesPolicy);
        return rolesPolicy;
    }
}
