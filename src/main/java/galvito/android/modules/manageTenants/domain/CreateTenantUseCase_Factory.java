/*
 * Creates CreateTenantUseCase objects from a TenantRepository and a SegmentHelper, each held
 * behind a provider. The constructor and create() only store the providers. get() resolves both
 * each time it runs and passes them to newInstance. Callers that already hold both dependencies
 * can use newInstance directly.
 */
package galvito.android.modules.manageTenants.domain;

import dagger.internal.Factory;

import galvito.android.data.repositories.TenantRepository;
import galvito.android.data.repositories.analytics.SegmentHelper;

import javax.inject.Provider;

public final class CreateTenantUseCase_Factory implements Factory<CreateTenantUseCase> {
  private final Provider<TenantRepository> tenantRepositoryProvider;

  private final Provider<SegmentHelper> segmentProvider;

  public CreateTenantUseCase_Factory(Provider<TenantRepository> tenantRepositoryProvider,
      Provider<SegmentHelper> segmentProvider) {
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.segmentProvider = segmentProvider;
  }

  @Override
  public CreateTenantUseCase get() {
    // Each call builds a fresh use case; nothing is cached in this factory.
    return newInstance(tenantRepositoryProvider.get(), segmentProvider.get());
  }

  public static CreateTenantUseCase_Factory create(
      Provider<TenantRepository> tenantRepositoryProvider, Provider<SegmentHelper> segmentProvider) {
    return new CreateTenantUseCase_Factory(tenantRepositoryProvider, segmentProvider);
  }

  public static CreateTenantUseCase newInstance(TenantRepository tenantRepository,
      SegmentHelper segment) {
    return new CreateTenantUseCase(tenantRepository, segment);
  }
}
