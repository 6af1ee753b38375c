/*
 * Dagger Factory that builds a new CreateRecipientUseCase on each get call. It fills the use case
 * from the TenantRepository and AnalyticsService providers stored at construction. create only
 * wraps the providers and reads neither. newInstance takes ready values, so callers that already
 * hold the dependencies can skip the providers.
 */
package galvito.android.modules.manageRecipients.domain;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.data.repositories.TenantRepository;

import javax.inject.Provider;

public final class CreateRecipientUseCase_Factory implements Factory<CreateRecipientUseCase> {
  private final Provider<TenantRepository> tenantRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CreateRecipientUseCase_Factory(Provider<TenantRepository> tenantRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CreateRecipientUseCase get() {
    // Both providers are read on every call, repository first. Whether repeated calls share
    // dependencies is up to the providers, not this factory.
    return newInstance(tenantRepositoryProvider.get(), analyticsServiceProvider.get());
  }

  public static CreateRecipientUseCase_Factory create(
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CreateRecipientUseCase_Factory(tenantRepositoryProvider, analyticsServiceProvider);
  }

  public static CreateRecipientUseCase newInstance(TenantRepository tenantRepository,
      AnalyticsService analyticsService) {
    return new CreateRecipientUseCase(tenantRepository, analyticsService);
  }
}
