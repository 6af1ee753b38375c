/*
 * Creates DeleteTenantsUseCase objects from a TenantRepository and a SegmentHelper, each held
 * behind a provider. The constructor and create() only store the providers. get() resolves both
 * each time it runs and hands them to newInstance. Callers that already hold both dependencies can
 * call newInstance directly.
 */
package galvito.android.modules.manageTenants.domain;

import dagger.internal.Factory;

import galvito.android.data.repositories.TenantRepository;
import galvito.android.data.repositories.analytics.SegmentHelper;

import javax.inject.Provider;

public final class DeleteTenantsUseCase_Factory implements Factory<DeleteTenantsUseCase> {
  private final Provider<TenantRepository> tenantRepositoryProvider;

  private final Provider<SegmentHelper> segmentProvider;

  public DeleteTenantsUseCase_Factory(Provider<TenantRepository> tenantRepositoryProvider,
      Provider<SegmentHelper> segmentProvider) {
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.segmentProvider = segmentProvider;
  }

  @Override
  public DeleteTenantsUseCase get() {
    // Each call builds a new use case; no instance is kept between calls.
    return newInstance(tenantRepositoryProvider.get(), segmentProvider.get());
  }

  public static DeleteTenantsUseCase_Factory create(
      Provider<TenantRepository> tenantRepositoryProvider, Provider<SegmentHelper> segmentProvider) {
    return new DeleteTenantsUseCase_Factory(tenantRepositoryProvider, segmentProvider);
  }

  public static DeleteTenantsUseCase newInstance(TenantRepository tenantRepository,
      SegmentHelper segment) {
    return new DeleteTenantsUseCase(tenantRepository, segment);
  }
}
