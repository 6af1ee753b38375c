/*
 * Builds RequestQueueCleanerHelper objects for Dagger from a single AppDatabase provider. get()
 * resolves that provider and hands the database to newInstance(), which calls the constructor.
 */
package galvito.android.sync.helpers.outbound;

import dagger.internal.Factory;

import galvito.android.data.repositories.datasources.AppDatabase;

import javax.inject.Provider;

public final class RequestQueueCleanerHelper_Factory implements Factory<RequestQueueCleanerHelper> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public RequestQueueCleanerHelper_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public RequestQueueCleanerHelper get() {
    // Produces a new helper on every call; the database it receives is whatever the provider
    // returns at that moment.
    return newInstance(appDatabaseProvider.get());
  }

  public static RequestQueueCleanerHelper_Factory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new RequestQueueCleanerHelper_Factory(appDatabaseProvider);
  }

  public static RequestQueueCleanerHelper newInstance(AppDatabase appDatabase) {
    return new RequestQueueCleanerHelper(appDatabase);
  }
}
