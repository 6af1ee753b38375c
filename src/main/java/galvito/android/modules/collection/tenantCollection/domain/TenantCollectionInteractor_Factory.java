/*
 * Builds TenantCollectionInteractor objects for Dagger by keeping one Provider for each of the six
 * constructor dependencies. The container obtains the factory through create, then calls get
 * whenever it needs an interactor. get resolves every provider and hands the results to
 * newInstance, which can also be called directly with dependencies that are already resolved. The
 * providers are fixed at construction, so every interactor from one factory draws on the same six
 * sources.
 */
package galvito.android.modules.collection.tenantCollection.domain;

import android.content.Context;

import dagger.internal.Factory;

import galvito.android.data.repositories.ParcelRepository;
import galvito.android.data.repositories.TenantRepository;
import galvito.android.data.repositories.datasources.AppDatabase;
import galvito.android.domain.interactors.notify.SendCollectedNotificationsUseCase;
import galvito.android.domain.interactors.tenants.SignGdprUseCase;

import javax.inject.Provider;

public final class TenantCollectionInteractor_Factory implements Factory<TenantCollectionInteractor> {
  /**
   * Providers are stored instead of values so that each dependency is resolved only when get runs,
   * and each provider is queried once per get call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ParcelRepository> parcelRepositoryProvider;

  private final Provider<TenantRepository> tenantRepositoryProvider;

  private final Provider<SendCollectedNotificationsUseCase> sendCollectedNotificationsUseCaseProvider;

  private final Provider<SignGdprUseCase> signGdprUseCaseProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public TenantCollectionInteractor_Factory(Provider<Context> contextProvider,
      Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<SendCollectedNotificationsUseCase> sendCollectedNotificationsUseCaseProvider,
      Provider<SignGdprUseCase> signGdprUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.parcelRepositoryProvider = parcelRepositoryProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.sendCollectedNotificationsUseCaseProvider = sendCollectedNotificationsUseCaseProvider;
    this.signGdprUseCaseProvider = signGdprUseCaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TenantCollectionInteractor get() {
    // Resolves the six dependencies in constructor order. Whether each one is a new object or a
    // shared one depends on how its Provider is scoped, not on this factory.
    return newInstance(contextProvider.get(), parcelRepositoryProvider.get(), tenantRepositoryProvider.get(), sendCollectedNotificationsUseCaseProvider.get(), signGdprUseCaseProvider.get(), appDatabaseProvider.get());
  }

  /**
   * Forwards straight to the constructor, so each call returns a separate factory wired to the
   * given providers.
   */
  public static TenantCollectionInteractor_Factory create(Provider<Context> contextProvider,
      Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<SendCollectedNotificationsUseCase> sendCollectedNotificationsUseCaseProvider,
      Provider<SignGdprUseCase> signGdprUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new TenantCollectionInteractor_Factory(contextProvider, parcelRepositoryProvider, tenantRepositoryProvider, sendCollectedNotificationsUseCaseProvider, signGdprUseCaseProvider, appDatabaseProvider);
  }

  /**
   * get funnels through this method, so both the Provider path and direct callers construct the
   * interactor with the same argument order.
   */
  public static TenantCollectionInteractor newInstance(Context context,
      ParcelRepository parcelRepository, TenantRepository tenantRepository,
      SendCollectedNotificationsUseCase sendCollectedNotificationsUseCase,
      SignGdprUseCase signGdprUseCase, AppDatabase appDatabase) {
    return new TenantCollectionInteractor(context, parcelRepository, tenantRepository, sendCollectedNotificationsUseCase, signGdprUseCase, appDatabase);
  }
}
