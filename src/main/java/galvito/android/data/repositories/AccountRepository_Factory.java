/*
 * Builds AccountRepository objects from ten injected dependencies. The constructor, or the static
 * create that wraps it, only stores one provider per dependency. get resolves all ten and passes
 * them to newInstance, which calls the AccountRepository constructor, so every get returns a new
 * repository. newInstance can also be called directly with objects already in hand.
 */
package galvito.android.data.repositories;

import com.galvito.analytics.AnalyticsService;
import com.galvito.api.service.GalvitoApiService;
import com.galvito.billing.service.BillingService;
import com.galvito.data.service.GalvitoService;
import com.galvito.database.database.AppDatabase;
import com.galvito.security.store.PersistentStore;
import com.galvito.support.intercom.IntercomService;

import dagger.internal.Factory;

import galvito.android.data.store.AccountStore;
import galvito.android.domain.service.FeatureSyncService;
import galvito.android.modules.sync.SyncMiddleware;

import javax.inject.Provider;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final Provider<GalvitoApiService> galvitoApiServiceProvider;

  private final Provider<GalvitoService> datasourceProvider;

  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<IntercomService> intercomProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<SyncMiddleware> syncMiddlewareProvider;

  private final Provider<BillingService> billingServiceProvider;

  private final Provider<FeatureSyncService> featureSyncServiceProvider;

  /**
   * Stores the providers without checking them; a null provider shows up only as a
   * NullPointerException when get calls it.
   */
  public AccountRepository_Factory(Provider<GalvitoApiService> galvitoApiServiceProvider,
      Provider<GalvitoService> datasourceProvider,
      Provider<AccountStore> accountStoreProvider, Provider<IntercomService> intercomProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<SyncMiddleware> syncMiddlewareProvider,
      Provider<BillingService> billingServiceProvider,
      Provider<FeatureSyncService> featureSyncServiceProvider) {
    this.galvitoApiServiceProvider = galvitoApiServiceProvider;
    this.datasourceProvider = datasourceProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.intercomProvider = intercomProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.syncMiddlewareProvider = syncMiddlewareProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.featureSyncServiceProvider = featureSyncServiceProvider;
  }

  @Override
  public AccountRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, from
    // galvitoApiServiceProvider to featureSyncServiceProvider. If one throws, the later ones are
    // not asked and no repository is built. Whether two calls share dependency objects depends on
    // the providers, but the repository itself is always new.
    return newInstance(galvitoApiServiceProvider.get(), datasourceProvider.get(), accountStoreProvider.get(), intercomProvider.get(), analyticsServiceProvider.get(), appDatabaseProvider.get(), persistentStoreProvider.get(), syncMiddlewareProvider.get(), billingServiceProvider.get(), featureSyncServiceProvider.get());
  }

  /**
   * Returns a new factory on each call; it adds nothing beyond the constructor and takes the
   * providers in the same order.
   */
  public static AccountRepository_Factory create(
      Provider<GalvitoApiService> galvitoApiServiceProvider,
      Provider<GalvitoService> datasourceProvider,
      Provider<AccountStore> accountStoreProvider, Provider<IntercomService> intercomProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<SyncMiddleware> syncMiddlewareProvider,
      Provider<BillingService> billingServiceProvider,
      Provider<FeatureSyncService> featureSyncServiceProvider) {
    return new AccountRepository_Factory(galvitoApiServiceProvider, datasourceProvider, accountStoreProvider, intercomProvider, analyticsServiceProvider, appDatabaseProvider, persistentStoreProvider, syncMiddlewareProvider, billingServiceProvider, featureSyncServiceProvider);
  }

  /**
   * Parameter order here, and in the constructor call below, must match the AccountRepository
   * constructor position by position. Reordering AccountRepository's parameters means updating
   * this call, get and both provider lists.
   */
  public static AccountRepository newInstance(GalvitoApiService galvitoApiService,
      GalvitoService datasource, AccountStore accountStore, IntercomService intercom,
      AnalyticsService analyticsService, AppDatabase appDatabase, PersistentStore persistentStore,
      SyncMiddleware syncMiddleware, BillingService billingService,
      FeatureSyncService featureSyncService) {
    return new AccountRepository(galvitoApiService, datasource, accountStore, intercom, analyticsService, appDatabase, persistentStore, syncMiddleware, billingService, featureSyncService);
  }
}
