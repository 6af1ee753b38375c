/*
 * Builds DataSync objects for Dagger: get() takes one value from each of its three providers and
 * passes them to the DataSync constructor through newInstance. create only stores the providers,
 * so nothing is resolved until get() runs.
 */
package galvito.android.domain.workers;

import android.content.Context;

import dagger.internal.Factory;

import galvito.android.data.repositories.datasources.AppDatabase;
import galvito.android.utils.security.SharedPreferencesHelper;

import javax.inject.Provider;

public final class DataSync_Factory implements Factory<DataSync> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefProvider;

  private final Provider<Context> contextProvider;

  public DataSync_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<SharedPreferencesHelper> sharedPrefProvider, Provider<Context> contextProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataSync get() {
    // Every call asks each provider again, so whether two DataSync objects share a database,
    // preferences helper or context depends on how those providers are scoped.
    return newInstance(appDatabaseProvider.get(), sharedPrefProvider.get(), contextProvider.get());
  }

  public static DataSync_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<SharedPreferencesHelper> sharedPrefProvider, Provider<Context> contextProvider) {
    return new DataSync_Factory(appDatabaseProvider, sharedPrefProvider, contextProvider);
  }

  public static DataSync newInstance(AppDatabase appDatabase, SharedPreferencesHelper sharedPref,
      Context context) {
    return new DataSync(appDatabase, sharedPref, context);
  }
}
