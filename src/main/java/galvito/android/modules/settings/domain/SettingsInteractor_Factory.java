/*
 * Builds SettingsInteractor objects from nine Provider sources. The constructor or create() only
 * stores the providers. Each get() pulls one value from every provider and hands them to
 * newInstance, which calls the SettingsInteractor constructor. Nothing is resolved until get()
 * runs, so a failing provider surfaces then and not when the factory is wired. No instance is
 * cached here, so every get() yields a fresh SettingsInteractor, and any sharing has to come from
 * the providers or from the caller.
 */
package galvito.android.modules.settings.domain;

import com.galvito.api.service.GalvitoApiService;
import com.galvito.database.database.AppDatabase;
import com.galvito.feature_flags.flags.FeatureFlags;
import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import galvito.android.data.repositories.AccountRepository;
import galvito.android.data.repositories.AuthenticationRepository;
import galvito.android.data.repositories.ParcelRepository;
import galvito.android.modules.sync.worker.InboundSyncWorker;
import galvito.android.modules.sync.worker.OutBoundSyncWorker;

import javax.inject.Provider;

public final class SettingsInteractor_Factory implements Factory<SettingsInteractor> {
  /**
   * Providers are kept instead of values so that each dependency is looked up on every get() call.
   * Each of these fields matches one constructor parameter of SettingsInteractor.
   */
  private final Provider<GalvitoApiService> galvitoClientProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<OutBoundSyncWorker> outBoundSyncWorkerProvider;

  private final Provider<InboundSyncWorker> inboundSyncerProvider;

  private final Provider<ParcelRepository> parcelRepositoryProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Assigns each parameter to the field of the same name with no null or duplicate checks.
   */
  public SettingsInteractor_Factory(
      Provider<GalvitoApiService> galvitoClientProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OutBoundSyncWorker> outBoundSyncWorkerProvider,
      Provider<InboundSyncWorker> inboundSyncerProvider,
      Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.galvitoClientProvider = galvitoClientProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.outBoundSyncWorkerProvider = outBoundSyncWorkerProvider;
    this.inboundSyncerProvider = inboundSyncerProvider;
    this.parcelRepositoryProvider = parcelRepositoryProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public SettingsInteractor get() {
    // Java evaluates arguments left to right, so the providers are queried in
    // constructor-parameter order. An exception from one provider means the providers after it are
    // never called.
    return newInstance(galvitoClientProvider.get(), accountRepositoryProvider.get(), authenticationRepositoryProvider.get(), persistentStoreProvider.get(), appDatabaseProvider.get(), outBoundSyncWorkerProvider.get(), inboundSyncerProvider.get(), parcelRepositoryProvider.get(), featureFlagsProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and adds no checks. Null providers
   * are stored as given and only fail, with a NullPointerException, when get() dereferences them.
   */
  public static SettingsInteractor_Factory create(
      Provider<GalvitoApiService> galvitoClientProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OutBoundSyncWorker> outBoundSyncWorkerProvider,
      Provider<InboundSyncWorker> inboundSyncerProvider,
      Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new SettingsInteractor_Factory(galvitoClientProvider, accountRepositoryProvider, authenticationRepositoryProvider, persistentStoreProvider, appDatabaseProvider, outBoundSyncWorkerProvider, inboundSyncerProvider, parcelRepositoryProvider, featureFlagsProvider);
  }

  /**
   * Builds a SettingsInteractor from ready values and skips the providers entirely. The arguments
   * pass straight through to the constructor in the same order.
   */
  public static SettingsInteractor newInstance(GalvitoApiService galvitoClient,
      AccountRepository accountRepository, AuthenticationRepository authenticationRepository,
      PersistentStore persistentStore, AppDatabase appDatabase,
      OutBoundSyncWorker outBoundSyncWorker, InboundSyncWorker inboundSyncer,
      ParcelRepository parcelRepository, FeatureFlags featureFlags) {
    return new SettingsInteractor(galvitoClient, accountRepository, authenticationRepository, persistentStore, appDatabase, outBoundSyncWorker, inboundSyncer, parcelRepository, featureFlags);
  }
}
