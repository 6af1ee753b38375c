/*
 * Supplies an UpdateTenantUseCase by passing a TenantRepository and an AnalyticsService to
 * TenantsModule's provideUpdateTenantUseCase. The constructor and create only store the module and
 * its two providers. get resolves both providers and calls the static provideUpdateTenantUseCase,
 * which delegates to the module and rejects a null result.
 */
package galvito.android.di.modules.tenants;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvito.android.data.repositories.TenantRepository;
import galvito.android.domain.interactor.tenants.UpdateTenantUseCase;

import javax.inject.Provider;

public final class TenantsModule_ProvideUpdateTenantUseCaseFactory implements Factory<UpdateTenantUseCase> {
    /**
     * Read only in get, so the repository is resolved per request rather than when the factory is
     * created.
     */
    private final Provider<TenantRepository> tenantRepositoryProvider;

    private final TenantsModule module;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    public TenantsModule_ProvideUpdateTenantUseCaseFactory(TenantsModule module,
            Provider<TenantRepository> tenantRepositoryProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        this.module = module;
        this.tenantRepositoryProvider = tenantRepositoryProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public UpdateTenantUseCase get() {
        // Lookups run repository first, then analytics, matching the module method's parameter
        // order, and they repeat on every call.
        return provideUpdateTenantUseCase(module, tenantRepositoryProvider.get(), analyticsServiceProvider.get());
    }

    public static TenantsModule_ProvideUpdateTenantUseCaseFactory create(TenantsModule module,
            Provider<TenantRepository> tenantRepositoryProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        // Same arguments and order as the constructor, with no checks added.
        return new TenantsModule_ProvideUpdateTenantUseCaseFactory(module, tenantRepositoryProvider, analyticsServiceProvider);
    }

    public static UpdateTenantUseCase provideUpdateTenantUseCase(TenantsModule instance,
            TenantRepository tenantRepository, AnalyticsService analyticsService) {
        // Converts a null from the module into an immediate NullPointerException at injection
        // time.
        return Preconditions.checkNotNullFromProvides(instance.provideUpdateTenantUseCase(tenantRepository, analyticsService));
    }
}
