/*
 * Builds OutBoundSyncWorker objects for Dagger from six providers: the app database, three
 * outbound request helpers for users, tenants and parcels, the network connectivity service and a
 * SyncResetRelay. create() stores the providers, get() resolves each one in constructor order, and
 * newInstance() constructs the worker from those values. The three helper providers can be the
 * matching UserRequestHelper_Factory, TenantRequestHelper_Factory and ParcelRequestHelper_Factory
 * classes, since each implements Factory and so is a Provider of its helper type.
 */
package galvito.android.sync.workers;

import dagger.internal.Factory;

import galvito.android.data.repositories.datasources.AppDatabase;
import galvito.android.domain.services.NetworkConnectivityService;
import galvito.android.sync.helpers.SyncResetRelay;
import galvito.android.sync.helpers.outbound.ParcelRequestHelper;
import galvito.android.sync.helpers.outbound.TenantRequestHelper;
import galvito.android.sync.helpers.outbound.UserRequestHelper;

import javax.inject.Provider;

public final class OutBoundSyncWorker_Factory implements Factory<OutBoundSyncWorker> {
  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * With UserRequestHelper_Factory behind this provider, each get() on this factory yields a fresh
   * UserRequestHelper; the tenant and parcel helper providers behave the same way with their own
   * factories.
   */
  private final Provider<UserRequestHelper> userRequestHelperProvider;

  private final Provider<TenantRequestHelper> tenantRequestHelperProvider;

  private final Provider<ParcelRequestHelper> parcelRequestHelperProvider;

  private final Provider<NetworkConnectivityService> networkConnectivityProvider;

  private final Provider<SyncResetRelay> syncResetRelayProvider;

  /**
   * Stores the six providers without calling them, so no database, helper or relay is created
   * until get() runs.
   */
  public OutBoundSyncWorker_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<UserRequestHelper> userRequestHelperProvider,
      Provider<TenantRequestHelper> tenantRequestHelperProvider,
      Provider<ParcelRequestHelper> parcelRequestHelperProvider,
      Provider<NetworkConnectivityService> networkConnectivityProvider,
      Provider<SyncResetRelay> syncResetRelayProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.userRequestHelperProvider = userRequestHelperProvider;
    this.tenantRequestHelperProvider = tenantRequestHelperProvider;
    this.parcelRequestHelperProvider = parcelRequestHelperProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.syncResetRelayProvider = syncResetRelayProvider;
  }

  @Override
  public OutBoundSyncWorker get() {
    // Resolves the database first, then the user, tenant and parcel helpers, then connectivity and
    // the relay, in Java's left-to-right argument order; each call builds a new worker.
    return newInstance(appDatabaseProvider.get(), userRequestHelperProvider.get(), tenantRequestHelperProvider.get(), parcelRequestHelperProvider.get(), networkConnectivityProvider.get(), syncResetRelayProvider.get());
  }

  public static OutBoundSyncWorker_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<UserRequestHelper> userRequestHelperProvider,
      Provider<TenantRequestHelper> tenantRequestHelperProvider,
      Provider<ParcelRequestHelper> parcelRequestHelperProvider,
      Provider<NetworkConnectivityService> networkConnectivityProvider,
      Provider<SyncResetRelay> syncResetRelayProvider) {
    return new OutBoundSyncWorker_Factory(appDatabaseProvider, userRequestHelperProvider, tenantRequestHelperProvider, parcelRequestHelperProvider, networkConnectivityProvider, syncResetRelayProvider);
  }

  /**
   * Takes resolved dependencies for callers that already hold them and passes them to the
   * constructor in the same order get() uses.
   */
  public static OutBoundSyncWorker newInstance(AppDatabase appDatabase,
      UserRequestHelper userRequestHelper, TenantRequestHelper tenantRequestHelper,
      ParcelRequestHelper parcelRequestHelper,
      NetworkConnectivityService networkConnectivity, SyncResetRelay syncResetRelay) {
    return new OutBoundSyncWorker(appDatabase, userRequestHelper, tenantRequestHelper, parcelRequestHelper, networkConnectivity, syncResetRelay);
  }
}
