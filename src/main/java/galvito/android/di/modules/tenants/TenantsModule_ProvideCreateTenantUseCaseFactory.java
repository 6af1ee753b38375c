/*
 * Supplies a CreateRecipientUseCase by calling TenantsModule's provideCreateTenantUseCase with a
 * TenantRepository and an AnalyticsService. The constructor and create only store the module and
 * the two providers. get resolves both providers and passes them to the static
 * provideCreateTenantUseCase, which delegates to the module and rejects a null result.
 */
package galvito.android.di.modules.tenants;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvito.android.data.repositories.TenantRepository;
import galvito.android.modules.manageRecipients.domain.CreateRecipientUseCase;

import javax.inject.Provider;

public final class TenantsModule_ProvideCreateTenantUseCaseFactory implements Factory<CreateRecipientUseCase> {
    /**
     * Read only in get, so the repository is not resolved until a use case is actually requested.
     */
    private final Provider<TenantRepository> tenantRepositoryProvider;

    private final TenantsModule module;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    public TenantsModule_ProvideCreateTenantUseCaseFactory(TenantsModule module,
            Provider<TenantRepository> tenantRepositoryProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        this.module = module;
        this.tenantRepositoryProvider = tenantRepositoryProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public CreateRecipientUseCase get() {
        // Repository first, then analytics, matching the module method's parameters; each call
        // repeats both lookups and the module call.
        return provideCreateTenantUseCase(module, tenantRepositoryProvider.get(), analyticsServiceProvider.get());
    }

    public static TenantsModule_ProvideCreateTenantUseCaseFactory create(TenantsModule module,
            Provider<TenantRepository> tenantRepositoryProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        // A static alternative to the constructor with identical arguments and no extra
        // validation.
        return new TenantsModule_ProvideCreateTenantUseCaseFactory(module, tenantRepositoryProvider, analyticsServiceProvider);
    }

    public static CreateRecipientUseCase provideCreateTenantUseCase(TenantsModule instance,
            TenantRepository tenantRepository, AnalyticsService analyticsService) {
        // Throws a NullPointerException if the module returns null, so the error appears when the
        // use case is injected.
        return Preconditions.checkNotNullFromProvides(instance.provideCreateTenantUseCase(tenantRepository, analyticsService));
    }
}
