/*
 * Builds SyncUsersWorker from the Context and WorkerParameters that WorkManager passes at run time
 * plus five injected dependencies: database, preferences helper, persistent store, users
 * repository and a polling status object. The providers stay unresolved until get runs, which the
 * assisted factory calls once per worker creation. newInstance then passes everything to the
 * constructor in a fixed order.
 */
package galvito.android.domain.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import galvito.android.data.repositories.UsersRepository;
import galvito.android.data.repositories.datasources.AppDatabase;
import galvito.android.data.store.persistence.PersistentStore;
import galvito.android.domain.workers.inbound.SyncPollingStatus;
import galvito.android.utils.security.SharedPreferencesHelper;

import javax.inject.Provider;

public final class SyncUsersWorker_Factory {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  /**
   * SyncPollingStatus_Factory.get builds a new object on each call, so if that factory backs this
   * provider, two workers never share one polling status.
   */
  private final Provider<SyncPollingStatus> syncPollingStatusProvider;

  public SyncUsersWorker_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<SharedPreferencesHelper> sharedPrefProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<SyncPollingStatus> syncPollingStatusProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.syncPollingStatusProvider = syncPollingStatusProvider;
  }

  public SyncUsersWorker get(Context context, WorkerParameters params) {
    // Resolves all five providers in field order on each call. A provider that throws stops
    // creation before the constructor runs, so no half-built worker is returned.
    return newInstance(context, params, appDatabaseProvider.get(), sharedPrefProvider.get(), persistentStoreProvider.get(), usersRepositoryProvider.get(), syncPollingStatusProvider.get());
  }

  public static SyncUsersWorker_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<SharedPreferencesHelper> sharedPrefProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<SyncPollingStatus> syncPollingStatusProvider) {
    return new SyncUsersWorker_Factory(appDatabaseProvider, sharedPrefProvider, persistentStoreProvider, usersRepositoryProvider, syncPollingStatusProvider);
  }

  /**
   * The two runtime values come first, and the injected ones follow in the same order as the
   * fields, matching the SyncUsersWorker constructor.
   */
  public static SyncUsersWorker newInstance(Context context, WorkerParameters params,
      AppDatabase appDatabase, SharedPreferencesHelper sharedPref,
      PersistentStore persistentStore, UsersRepository usersRepository,
      SyncPollingStatus syncPollingStatus) {
    return new SyncUsersWorker(context, params, appDatabase, sharedPref, persistentStore, usersRepository, syncPollingStatus);
  }
}
