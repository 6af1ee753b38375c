/*
 * Supplies a DeleteRecipientsUseCase by calling TenantsModule's provideDeleteTenantsUseCase with a
 * TenantRepository and an AnalyticsService. Nothing is resolved when the factory is built. get
 * fetches both dependencies from their providers and hands them, with the module, to the static
 * provideDeleteTenantsUseCase, which checks that the module's result is non-null.
 */
package galvito.android.di.modules.tenants;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvito.android.data.repositories.TenantRepository;
import galvito.android.modules.manageRecipients.domain.DeleteRecipientsUseCase;

import javax.inject.Provider;

public final class TenantsModule_ProvideDeleteTenantsUseCaseFactory implements Factory<DeleteRecipientsUseCase> {
    /**
     * Held as a Provider so each get call pulls the repository at that moment instead of keeping
     * one from construction time.
     */
    private final Provider<TenantRepository> tenantRepositoryProvider;

    private final TenantsModule module;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    public TenantsModule_ProvideDeleteTenantsUseCaseFactory(TenantsModule module,
            Provider<TenantRepository> tenantRepositoryProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        this.module = module;
        this.tenantRepositoryProvider = tenantRepositoryProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public DeleteRecipientsUseCase get() {
        // Both providers are queried before the module method runs, in repository-then-analytics
        // order, and no result is cached between calls.
        return provideDeleteTenantsUseCase(module, tenantRepositoryProvider.get(), analyticsServiceProvider.get());
    }

    public static TenantsModule_ProvideDeleteTenantsUseCaseFactory create(TenantsModule module,
            Provider<TenantRepository> tenantRepositoryProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        // Mirrors the constructor's argument order, so either can be used to build the same
        // factory.
        return new TenantsModule_ProvideDeleteTenantsUseCaseFactory(module, tenantRepositoryProvider, analyticsServiceProvider);
    }

    public static DeleteRecipientsUseCase provideDeleteTenantsUseCase(TenantsModule instance,
            TenantRepository tenantRepository, AnalyticsService analyticsService) {
        // A null from the module becomes a NullPointerException here instead of propagating into
        // the code that uses the use case.
        return Preconditions.checkNotNullFromProvides(instance.provideDeleteTenantsUseCase(tenantRepository, analyticsService));
    }
}
