/*
 * Builds HandoffInteractor objects for Dagger from fourteen Providers, one for each constructor
 * dependency. The constructor only stores the providers. Each get() asks every provider for one
 * value, in a fixed order, and passes the results to newInstance, which calls the
 * HandoffInteractor constructor, so every get() returns a new interactor. create is a static
 * equivalent of the constructor. newInstance lets callers skip the providers and pass ready
 * instances. The factory keeps no other state, so one factory can serve any number of get() calls.
 */
package galvito.android.modules.handoff.domain;

import com.galvito.analytics.AnalyticsService;
import com.galvito.api.service.GalvitoApiService;
import com.galvito.database.database.AppDatabase;
import com.galvito.feature_flags.flags.FeatureFlags;
import com.galvito.recognition.couriers.CourierRecognition;
import com.galvito.recognition.matcher.RecipientMatcher;
import com.galvito.recognition.matcher.Sanitiser;
import com.galvito.security.store.PersistentStore;
import com.galvito.store.preference.SharedPreferencesHelper;
import com.galvito.tracking.TrackingService;

import dagger.internal.Factory;

import galvito.android.data.repositories.ParcelRepository;
import galvito.android.data.repositories.TenantRepository;
import galvito.android.domain.interactor.notify.SendArrivedNotificationsUseCase;
import galvito.android.modules.image.ImageDelegate;

import javax.inject.Provider;

public final class HandoffInteractor_Factory implements Factory<HandoffInteractor> {
  /**
   * Supplies the GalvitoApiService that newInstance receives as client and passes as the
   * constructor's first argument.
   */
  private final Provider<GalvitoApiService> clientProvider;

  /**
   * Supplies the SendArrivedNotificationsUseCase, which newInstance receives under the parameter
   * name logUseCase and passes second.
   */
  private final Provider<SendArrivedNotificationsUseCase> logUseCaseProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<RecipientMatcher> recipientMatcherProvider;

  private final Provider<Sanitiser> sanitiserProvider;

  private final Provider<CourierRecognition> courierRecognitionProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<TenantRepository> tenantRepositoryProvider;

  private final Provider<ParcelRepository> parcelRepositoryProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<ImageDelegate> imageDelegateProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Only stores the providers; none is called here, so no dependency is resolved until get().
   * There is no null check, so a null provider shows up only as a NullPointerException on the
   * first get().
   */
  public HandoffInteractor_Factory(Provider<GalvitoApiService> clientProvider,
      Provider<SendArrivedNotificationsUseCase> logUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<RecipientMatcher> recipientMatcherProvider,
      Provider<Sanitiser> sanitiserProvider, Provider<CourierRecognition> courierRecognitionProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<SharedPreferencesHelper> sharedPrefProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<ImageDelegate> imageDelegateProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.clientProvider = clientProvider;
    this.logUseCaseProvider = logUseCaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.recipientMatcherProvider = recipientMatcherProvider;
    this.sanitiserProvider = sanitiserProvider;
    this.courierRecognitionProvider = courierRecognitionProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.parcelRepositoryProvider = parcelRepositoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.imageDelegateProvider = imageDelegateProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public HandoffInteractor get() {
    // Providers are queried left to right in the constructor's parameter order, once each per
    // call. If any get() throws, the exception propagates and no HandoffInteractor is built.
    return newInstance(clientProvider.get(), logUseCaseProvider.get(), appDatabaseProvider.get(), recipientMatcherProvider.get(), sanitiserProvider.get(), courierRecognitionProvider.get(), trackingServiceProvider.get(), tenantRepositoryProvider.get(), parcelRepositoryProvider.get(), sharedPrefProvider.get(), featureFlagsProvider.get(), persistentStoreProvider.get(), imageDelegateProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same argument order, so callers can obtain a
   * factory without writing new.
   */
  public static HandoffInteractor_Factory create(
      Provider<GalvitoApiService> clientProvider,
      Provider<SendArrivedNotificationsUseCase> logUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<RecipientMatcher> recipientMatcherProvider,
      Provider<Sanitiser> sanitiserProvider, Provider<CourierRecognition> courierRecognitionProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<SharedPreferencesHelper> sharedPrefProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<ImageDelegate> imageDelegateProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new HandoffInteractor_Factory(clientProvider, logUseCaseProvider, appDatabaseProvider, recipientMatcherProvider, sanitiserProvider, courierRecognitionProvider, trackingServiceProvider, tenantRepositoryProvider, parcelRepositoryProvider, sharedPrefProvider, featureFlagsProvider, persistentStoreProvider, imageDelegateProvider, analyticsServiceProvider);
  }

  /**
   * Builds a HandoffInteractor directly from instances, bypassing the providers. get() also routes
   * through here, so both paths construct the object the same way.
   */
  public static HandoffInteractor newInstance(GalvitoApiService client,
      SendArrivedNotificationsUseCase logUseCase, AppDatabase appDatabase,
      RecipientMatcher recipientMatcher, Sanitiser sanitiser,
      CourierRecognition courierRecognition, TrackingService trackingService,
      TenantRepository tenantRepository, ParcelRepository parcelRepository,
      SharedPreferencesHelper sharedPref, FeatureFlags featureFlags,
      PersistentStore persistentStore, ImageDelegate imageDelegate,
      AnalyticsService analyticsService) {
    return new HandoffInteractor(client, logUseCase, appDatabase, recipientMatcher, sanitiser, courierRecognition, trackingService, tenantRepository, parcelRepository, sharedPref, featureFlags, persistentStore, imageDelegate, analyticsService);
  }
}
