/*
 * Builds AuthenticationRepository objects from eighteen dependencies, more than any other factory
 * here. As in the other repository factories, the constructor and create only store providers. get
 * resolves every provider and newInstance calls the AuthenticationRepository constructor, so each
 * get yields a new repository. One dependency is an AccountRepository, so building this repository
 * also requires whatever that provider does to produce one.
 */
package galvito.android.data.repositories;

import android.content.Context;

import com.galvito.analytics.AnalyticsService;
import com.galvito.api.service.GalvitoGlobalService;
import com.galvito.billing.api.service.GalvitoBillingApiService;
import com.galvito.data.clients.firestore.FirestoreClient;
import com.galvito.data.firebase.FirebaseProvider;
import com.galvito.data.service.GalvitoService;
import com.galvito.database.database.AppDatabase;
import com.galvito.security.datasource.GalvitoAuthDatasource;
import com.galvito.security.helpers.TokenRefreshHelper;
import com.galvito.security.store.PersistentStore;
import com.galvito.store.preference.SharedPreferencesHelper;
import com.galvito.sync.service.ntp.NtpService;

import dagger.internal.Factory;

import galvito.android.data.store.AccountStore;
import galvito.android.domain.service.FeatureSyncService;
import galvito.android.modules.onboarding.domain.DeeplinkService;
import galvito.android.modules.sync.worker.InboundSyncWorker;

import javax.inject.Provider;

public final class AuthenticationRepository_Factory implements Factory<AuthenticationRepository> {
  /**
   * Supplies GalvitoAuthDatasource. globalSourceProvider and sourceProvider below supply
   * GalvitoGlobalService and GalvitoService, so the three similar names map to different types.
   */
  private final Provider<GalvitoAuthDatasource> authSourceProvider;

  private final Provider<GalvitoGlobalService> globalSourceProvider;

  private final Provider<GalvitoService> sourceProvider;

  private final Provider<GalvitoBillingApiService> billingApiServiceProvider;

  /**
   * Supplies a complete AccountRepository. If this provider is backed by
   * AccountRepository_Factory, every get here also runs that factory's ten provider lookups and
   * constructs a new AccountRepository.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<InboundSyncWorker> inboundSyncWorkerProvider;

  private final Provider<TokenRefreshHelper> tokenRefreshHelperProvider;

  /**
   * Supplies AnalyticsService despite the Helper in its name; it becomes the analyticsHelper
   * argument.
   */
  private final Provider<AnalyticsService> analyticsHelperProvider;

  private final Provider<FeatureSyncService> featureSyncServiceProvider;

  /**
   * A Provider whose value is a FirebaseProvider, so get must be called on this field to reach
   * that object. newInstance reuses the name firebaseProvider for the resolved object.
   */
  private final Provider<FirebaseProvider> firebaseProvider;

  private final Provider<FirestoreClient> firestoreClientProvider;

  private final Provider<NtpService> ntpServiceProvider;

  private final Provider<DeeplinkService> deeplinkServiceProvider;

  /**
   * The Android Context comes last, both here and in the AuthenticationRepository constructor.
   */
  private final Provider<Context> contextProvider;

  /**
   * Only stores the eighteen providers; nothing is resolved and no null check is made until get
   * runs.
   */
  public AuthenticationRepository_Factory(Provider<GalvitoAuthDatasource> authSourceProvider,
      Provider<GalvitoGlobalService> globalSourceProvider,
      Provider<GalvitoService> sourceProvider,
      Provider<GalvitoBillingApiService> billingApiServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<SharedPreferencesHelper> sharedPrefProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<InboundSyncWorker> inboundSyncWorkerProvider,
      Provider<TokenRefreshHelper> tokenRefreshHelperProvider,
      Provider<AnalyticsService> analyticsHelperProvider,
      Provider<FeatureSyncService> featureSyncServiceProvider,
      Provider<FirebaseProvider> firebaseProvider,
      Provider<FirestoreClient> firestoreClientProvider,
      Provider<NtpService> ntpServiceProvider,
      Provider<DeeplinkService> deeplinkServiceProvider, Provider<Context> contextProvider) {
    this.authSourceProvider = authSourceProvider;
    this.globalSourceProvider = globalSourceProvider;
    this.sourceProvider = sourceProvider;
    this.billingApiServiceProvider = billingApiServiceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.inboundSyncWorkerProvider = inboundSyncWorkerProvider;
    this.tokenRefreshHelperProvider = tokenRefreshHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.featureSyncServiceProvider = featureSyncServiceProvider;
    this.firebaseProvider = firebaseProvider;
    this.firestoreClientProvider = firestoreClientProvider;
    this.ntpServiceProvider = ntpServiceProvider;
    this.deeplinkServiceProvider = deeplinkServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticationRepository get() {
    // All eighteen providers are asked left to right, in declaration order, before the constructor
    // runs. An exception from any provider aborts the build and leaves the later providers
    // unasked. Nothing is cached here, so each call repeats every lookup.
    return newInstance(authSourceProvider.get(), globalSourceProvider.get(), sourceProvider.get(), billingApiServiceProvider.get(), accountRepositoryProvider.get(), persistentStoreProvider.get(), accountStoreProvider.get(), sharedPrefProvider.get(), appDatabaseProvider.get(), inboundSyncWorkerProvider.get(), tokenRefreshHelperProvider.get(), analyticsHelperProvider.get(), featureSyncServiceProvider.get(), firebaseProvider.get(), firestoreClientProvider.get(), ntpServiceProvider.get(), deeplinkServiceProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it returns a new factory each time and takes
   * the providers in the same order.
   */
  public static AuthenticationRepository_Factory create(
      Provider<GalvitoAuthDatasource> authSourceProvider,
      Provider<GalvitoGlobalService> globalSourceProvider,
      Provider<GalvitoService> sourceProvider,
      Provider<GalvitoBillingApiService> billingApiServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<SharedPreferencesHelper> sharedPrefProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<InboundSyncWorker> inboundSyncWorkerProvider,
      Provider<TokenRefreshHelper> tokenRefreshHelperProvider,
      Provider<AnalyticsService> analyticsHelperProvider,
      Provider<FeatureSyncService> featureSyncServiceProvider,
      Provider<FirebaseProvider> firebaseProvider,
      Provider<FirestoreClient> firestoreClientProvider,
      Provider<NtpService> ntpServiceProvider, Provider<DeeplinkService> deeplinkServiceProvider,
      Provider<Context> contextProvider) {
    return new AuthenticationRepository_Factory(authSourceProvider, globalSourceProvider, sourceProvider, billingApiServiceProvider, accountRepositoryProvider, persistentStoreProvider, accountStoreProvider, sharedPrefProvider, appDatabaseProvider, inboundSyncWorkerProvider, tokenRefreshHelperProvider, analyticsHelperProvider, featureSyncServiceProvider, firebaseProvider, firestoreClientProvider, ntpServiceProvider, deeplinkServiceProvider, contextProvider);
  }

  /**
   * Takes resolved objects in the exact order of the AuthenticationRepository constructor, so code
   * that already holds them can skip the providers. A change to that constructor's parameter list
   * must be mirrored here, in get, in create and in the constructor above.
   */
  public static AuthenticationRepository newInstance(GalvitoAuthDatasource authSource,
      GalvitoGlobalService globalSource, GalvitoService source,
      GalvitoBillingApiService billingApiService, AccountRepository accountRepository,
      PersistentStore persistentStore, AccountStore accountStore,
      SharedPreferencesHelper sharedPref, AppDatabase appDatabase,
      InboundSyncWorker inboundSyncWorker, TokenRefreshHelper tokenRefreshHelper,
      AnalyticsService analyticsHelper, FeatureSyncService featureSyncService,
      FirebaseProvider firebaseProvider, FirestoreClient firestoreClient, NtpService ntpService,
      DeeplinkService deeplinkService, Context context) {
    return new AuthenticationRepository(authSource, globalSource, source, billingApiService, accountRepository, persistentStore, accountStore, sharedPref, appDatabase, inboundSyncWorker, tokenRefreshHelper, analyticsHelper, featureSyncService, firebaseProvider, firestoreClient, ntpService, deeplinkService, context);
  }
}
