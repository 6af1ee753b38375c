/*
 * Builds SettingsInteractor instances for Dagger from nine providers: a GalvitoDatasource,
 * AnalyticsHelper, account and authentication repositories, a persistent store, the app database,
 * outbound and inbound sync workers and a DataSync. The constructor and the static create method
 * only store the providers, and nothing is read from them until get. get pulls one value from each
 * provider and passes them to newInstance. newInstance forwards its arguments unchanged to the
 * SettingsInteractor constructor, so the parameter order of all three methods has to stay aligned.
 */
package galvito.android.modules.main.domain;

import dagger.internal.Factory;

import galvito.android.data.repositories.AccountRepository;
import galvito.android.data.repositories.AuthenticationRepository;
import galvito.android.data.repositories.analytics.AnalyticsHelper;
import galvito.android.data.repositories.datasources.AppDatabase;
import galvito.android.data.repositories.datasources.GalvitoDatasource;
import galvito.android.data.store.persistence.PersistentStore;
import galvito.android.domain.workers.DataSync;
import galvito.android.sync.workers.InboundSyncWorker;
import galvito.android.sync.workers.OutBoundSyncWorker;

import javax.inject.Provider;

public final class SettingsInteractor_Factory implements Factory<SettingsInteractor> {
  private final Provider<GalvitoDatasource> datasourceProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<OutBoundSyncWorker> outBoundSyncWorkerProvider;

  private final Provider<DataSync> dataSyncProvider;

  /**
   * The field name differs from its type, InboundSyncWorker; it is passed last, as the
   * inboundSyncer argument.
   */
  private final Provider<InboundSyncWorker> inboundSyncerProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory creates no
   * dependency; each provider is first read in get.
   */
  public SettingsInteractor_Factory(Provider<GalvitoDatasource> datasourceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OutBoundSyncWorker> outBoundSyncWorkerProvider,
      Provider<DataSync> dataSyncProvider,
      Provider<InboundSyncWorker> inboundSyncerProvider) {
    this.datasourceProvider = datasourceProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.outBoundSyncWorkerProvider = outBoundSyncWorkerProvider;
    this.dataSyncProvider = dataSyncProvider;
    this.inboundSyncerProvider = inboundSyncerProvider;
  }

  @Override
  public SettingsInteractor get() {
    // Each call reads all nine providers once, left to right, and builds a new interactor; if any
    // provider throws, no interactor is returned.
    return newInstance(datasourceProvider.get(), analyticsHelperProvider.get(), accountRepositoryProvider.get(), authenticationRepositoryProvider.get(), persistentStoreProvider.get(), appDatabaseProvider.get(), outBoundSyncWorkerProvider.get(), dataSyncProvider.get(), inboundSyncerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order and
   * returning a new factory on each call, unlike the shared instance that create returns in
   * factories without dependencies.
   */
  public static SettingsInteractor_Factory create(Provider<GalvitoDatasource> datasourceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OutBoundSyncWorker> outBoundSyncWorkerProvider,
      Provider<DataSync> dataSyncProvider,
      Provider<InboundSyncWorker> inboundSyncerProvider) {
    return new SettingsInteractor_Factory(datasourceProvider, analyticsHelperProvider, accountRepositoryProvider, authenticationRepositoryProvider, persistentStoreProvider, appDatabaseProvider, outBoundSyncWorkerProvider, dataSyncProvider, inboundSyncerProvider);
  }

  /**
   * Usable without a factory when the nine dependencies are already in hand; it passes them
   * straight through to the SettingsInteractor constructor.
   */
  public static SettingsInteractor newInstance(GalvitoDatasource datasource,
      AnalyticsHelper analyticsHelper, AccountRepository accountRepository,
      AuthenticationRepository authenticationRepository, PersistentStore persistentStore,
      AppDatabase appDatabase, OutBoundSyncWorker outBoundSyncWorker, DataSync dataSync,
      InboundSyncWorker inboundSyncer) {
    return new SettingsInteractor(datasource, analyticsHelper, accountRepository, authenticationRepository, persistentStore, appDatabase, outBoundSyncWorker, dataSync, inboundSyncer);
  }
}
