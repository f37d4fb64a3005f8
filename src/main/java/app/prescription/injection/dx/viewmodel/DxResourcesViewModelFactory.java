/*
 * Builds a DiagnosticTestViewModel from Android Resources alone, with no repository. get() fetches
 * Resources from the provider each time and passes it to newInstance, which returns a new view
 * model per call; create returns a new factory wrapping the given provider.
 */
package app.prescription.injection.dx.viewmodel;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DxResourcesViewModelFactory implements Factory<DiagnosticTestViewModel>{
    public final Provider<Resources> resourcesProvider;

    public DxResourcesViewModelFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public DiagnosticTestViewModel get() {
        return newInstance(resourcesProvider.get());
    }
    public static DxResourcesViewModelFactory create(Provider<Resources> resourcesProvider){
        return new DxResourcesViewModelFactory(resourcesProvider);
    }
    public static DiagnosticTestViewModel newInstance(Resources resources){
        return new DiagnosticTestViewModel(resources);
    }
}
