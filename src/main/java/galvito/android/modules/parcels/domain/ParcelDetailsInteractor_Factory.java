/*
 * Builds ParcelDetailsInteractor objects from fourteen injected dependencies, among them the API
 * client, database, repository, image and bitmap helpers, sync middleware, a coroutine scope and
 * an Android Context. The constructor only stores one provider per dependency. get() resolves all
 * fourteen and passes them to newInstance, which forwards them to the interactor constructor in
 * the same order. Two of the dependency types, ParcelTimelineDelegate and ExternalSendersUseCase,
 * also have factories in this package. create() wraps a full set of providers in a new factory.
 */
package galvito.android.modules.parcels.domain;

import android.content.Context;

import com.galvito.api.service.GalvitoApiService;
import com.galvito.database.database.AppDatabase;
import com.galvito.feature_flags.flags.FeatureFlags;
import com.galvito.security.store.PersistentStore;
import com.galvito.tracking.TrackingService;

import dagger.internal.Factory;

import galvito.android.data.repositories.ParcelRepository;
import galvito.android.modules.audit.model.ParcelDetailsMapper;
import galvito.android.modules.image.ImageDelegate;
import galvito.android.modules.scan.BitmapCache;
import galvito.android.modules.sync.SyncMiddleware;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ParcelDetailsInteractor_Factory implements Factory<ParcelDetailsInteractor> {
  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<ParcelRepository> parcelRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<GalvitoApiService> clientProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<ImageDelegate> imageDelegateProvider;

  private final Provider<BitmapCache> bitmapCacheProvider;

  private final Provider<SyncMiddleware> syncMiddlewareProvider;

  private final Provider<ParcelDetailsMapper> parcelDetailsMapperProvider;

  /**
   * Holds the ParcelTimelineDelegate dependency. Whether the interactor sees a shared delegate or
   * a new one depends on how this provider is bound.
   */
  private final Provider<ParcelTimelineDelegate> parcelTimelineDelegateProvider;

  /**
   * ExternalSendersUseCase itself takes a GalvitoApiService and a PersistentStore, the same types
   * as clientProvider and persistentStoreProvider here. Whether both consumers receive the same
   * objects depends on the scoping of those bindings.
   */
  private final Provider<ExternalSendersUseCase> externalSendersUseCaseProvider;

  /**
   * The interactor receives a CoroutineScope from outside. Its lifetime is therefore set by
   * whoever binds this provider, not by the interactor.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Context> contextProvider;

  /**
   * Nothing is resolved here, so building the factory costs only fourteen field assignments.
   * Dependencies that are not yet ready are touched only when get() runs.
   */
  public ParcelDetailsInteractor_Factory(Provider<TrackingService> trackingServiceProvider,
      Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<GalvitoApiService> clientProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<ImageDelegate> imageDelegateProvider, Provider<BitmapCache> bitmapCacheProvider,
      Provider<SyncMiddleware> syncMiddlewareProvider,
      Provider<ParcelDetailsMapper> parcelDetailsMapperProvider,
      Provider<ParcelTimelineDelegate> parcelTimelineDelegateProvider,
      Provider<ExternalSendersUseCase> externalSendersUseCaseProvider,
      Provider<CoroutineScope> scopeProvider, Provider<Context> contextProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
    this.parcelRepositoryProvider = parcelRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.clientProvider = clientProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.imageDelegateProvider = imageDelegateProvider;
    this.bitmapCacheProvider = bitmapCacheProvider;
    this.syncMiddlewareProvider = syncMiddlewareProvider;
    this.parcelDetailsMapperProvider = parcelDetailsMapperProvider;
    this.parcelTimelineDelegateProvider = parcelTimelineDelegateProvider;
    this.externalSendersUseCaseProvider = externalSendersUseCaseProvider;
    this.scopeProvider = scopeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ParcelDetailsInteractor get() {
    // Providers are called left to right in constructor-parameter order, from trackingService to
    // context, on every call. If a later provider throws, the earlier values are already resolved,
    // but no interactor is created and the exception reaches the caller.
    return newInstance(trackingServiceProvider.get(), parcelRepositoryProvider.get(), appDatabaseProvider.get(), featureFlagsProvider.get(), clientProvider.get(), persistentStoreProvider.get(), imageDelegateProvider.get(), bitmapCacheProvider.get(), syncMiddlewareProvider.get(), parcelDetailsMapperProvider.get(), parcelTimelineDelegateProvider.get(), externalSendersUseCaseProvider.get(), scopeProvider.get(), contextProvider.get());
  }

  /**
   * The parameter list must stay in the same order as the constructor above, because the arguments
   * are passed positionally.
   */
  public static ParcelDetailsInteractor_Factory create(
      Provider<TrackingService> trackingServiceProvider,
      Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<GalvitoApiService> clientProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<ImageDelegate> imageDelegateProvider, Provider<BitmapCache> bitmapCacheProvider,
      Provider<SyncMiddleware> syncMiddlewareProvider,
      Provider<ParcelDetailsMapper> parcelDetailsMapperProvider,
      Provider<ParcelTimelineDelegate> parcelTimelineDelegateProvider,
      Provider<ExternalSendersUseCase> externalSendersUseCaseProvider,
      Provider<CoroutineScope> scopeProvider, Provider<Context> contextProvider) {
    return new ParcelDetailsInteractor_Factory(trackingServiceProvider, parcelRepositoryProvider, appDatabaseProvider, featureFlagsProvider, clientProvider, persistentStoreProvider, imageDelegateProvider, bitmapCacheProvider, syncMiddlewareProvider, parcelDetailsMapperProvider, parcelTimelineDelegateProvider, externalSendersUseCaseProvider, scopeProvider, contextProvider);
  }

  /**
   * This performs construction for get() and can be used alone with resolved values. Several
   * parameters share no type, but keeping this order aligned with the interactor constructor
   * avoids mismatched arguments.
   */
  public static ParcelDetailsInteractor newInstance(TrackingService trackingService,
      ParcelRepository parcelRepository, AppDatabase appDatabase, FeatureFlags featureFlags,
      GalvitoApiService client, PersistentStore persistentStore, ImageDelegate imageDelegate,
      BitmapCache bitmapCache, SyncMiddleware syncMiddleware,
      ParcelDetailsMapper parcelDetailsMapper, ParcelTimelineDelegate parcelTimelineDelegate,
      ExternalSendersUseCase externalSendersUseCase, CoroutineScope scope, Context context) {
    return new ParcelDetailsInteractor(trackingService, parcelRepository, appDatabase, featureFlags, client, persistentStore, imageDelegate, bitmapCache, syncMiddleware, parcelDetailsMapper, parcelTimelineDelegate, externalSendersUseCase, scope, context);
  }
}
