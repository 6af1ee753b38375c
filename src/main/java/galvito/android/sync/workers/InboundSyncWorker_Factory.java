/*
 * Builds InboundSyncWorker objects for Dagger from six providers: three inbound sync helpers for
 * accounts, tenants and parcels, the network connectivity service, a SyncResetRelay and a
 * SharedPreferencesHelper. create() wraps the providers, get() resolves them all in constructor
 * order, and newInstance() builds the worker from the resolved values. The factory holds no
 * mutable state; its six provider fields are final and assigned once in the constructor.
 */
package galvito.android.sync.workers;

import dagger.internal.Factory;

import galvito.android.domain.services.NetworkConnectivityService;
import galvito.android.sync.helpers.SyncResetRelay;
import galvito.android.sync.helpers.inbound.AccountSyncHelper;
import galvito.android.sync.helpers.inbound.ParcelSyncHelper;
import galvito.android.sync.helpers.inbound.TenantSyncHelper;
import galvito.android.utils.security.SharedPreferencesHelper;

import javax.inject.Provider;

public final class InboundSyncWorker_Factory implements Factory<InboundSyncWorker> {
  private final Provider<AccountSyncHelper> accountSyncHelperProvider;

  private final Provider<TenantSyncHelper> tenantSyncHelperProvider;

  private final Provider<ParcelSyncHelper> parcelSyncHelperProvider;

  private final Provider<NetworkConnectivityService> connectivityServiceProvider;

  private final Provider<SyncResetRelay> syncResetRelayProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefProvider;

  /**
   * Parameter order here must match the order used in create(), get() and newInstance(); the
   * providers are all of distinct types, so swapping two is caught at compile time instead of
   * silently passing the wrong dependency.
   */
  public InboundSyncWorker_Factory(Provider<AccountSyncHelper> accountSyncHelperProvider,
      Provider<TenantSyncHelper> tenantSyncHelperProvider,
      Provider<ParcelSyncHelper> parcelSyncHelperProvider,
      Provider<NetworkConnectivityService> connectivityServiceProvider,
      Provider<SyncResetRelay> syncResetRelayProvider,
      Provider<SharedPreferencesHelper> sharedPrefProvider) {
    this.accountSyncHelperProvider = accountSyncHelperProvider;
    this.tenantSyncHelperProvider = tenantSyncHelperProvider;
    this.parcelSyncHelperProvider = parcelSyncHelperProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.syncResetRelayProvider = syncResetRelayProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public InboundSyncWorker get() {
    // Asks the account, tenant and parcel helper providers first, then connectivity, the relay and
    // shared preferences, following Java's left-to-right argument evaluation. Each call returns a
    // new worker, and whether the relay or preferences helper is shared with other workers depends
    // on what their providers return.
    return newInstance(accountSyncHelperProvider.get(), tenantSyncHelperProvider.get(), parcelSyncHelperProvider.get(), connectivityServiceProvider.get(), syncResetRelayProvider.get(), sharedPrefProvider.get());
  }

  public static InboundSyncWorker_Factory create(
      Provider<AccountSyncHelper> accountSyncHelperProvider,
      Provider<TenantSyncHelper> tenantSyncHelperProvider,
      Provider<ParcelSyncHelper> parcelSyncHelperProvider,
      Provider<NetworkConnectivityService> connectivityServiceProvider,
      Provider<SyncResetRelay> syncResetRelayProvider,
      Provider<SharedPreferencesHelper> sharedPrefProvider) {
    return new InboundSyncWorker_Factory(accountSyncHelperProvider, tenantSyncHelperProvider, parcelSyncHelperProvider, connectivityServiceProvider, syncResetRelayProvider, sharedPrefProvider);
  }

  /**
   * Builds the worker directly from already resolved dependencies, in the same order get()
   * supplies them.
   */
  public static InboundSyncWorker newInstance(AccountSyncHelper accountSyncHelper,
      TenantSyncHelper tenantSyncHelper, ParcelSyncHelper parcelSyncHelper,
      NetworkConnectivityService connectivityService, SyncResetRelay syncResetRelay,
      SharedPreferencesHelper sharedPref) {
    return new InboundSyncWorker(accountSyncHelper, tenantSyncHelper, parcelSyncHelper, connectivityService, syncResetRelay, sharedPref);
  }
}
