/*
 * Builds RecipientCollectionInteractor instances for Dagger from eight providers, one per
 * constructor parameter. It has the same shape as the batch interactor's factory, with a
 * TenantRepository added as the second dependency. get asks every provider for a value in
 * constructor order and passes the values to newInstance, which calls the interactor constructor.
 * create is a static shortcut for the constructor. Nothing is cached, so each get yields a
 * separate interactor.
 */
package galvito.android.modules.collection.recipient.domain;

import com.galvito.database.database.AppDatabase;
import com.galvito.feature_flags.flags.FeatureFlags;
import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import galvito.android.data.repositories.ParcelRepository;
import galvito.android.data.repositories.TenantRepository;
import galvito.android.domain.interactor.notify.SendCollectedNotificationsUseCase;
import galvito.android.domain.interactor.notify.SendMovedNotificationsUseCase;
import galvito.android.domain.interactor.parcels.UploadCollectionSignatureUseCase;

import javax.inject.Provider;

public final class RecipientCollectionInteractor_Factory implements Factory<RecipientCollectionInteractor> {
  /**
   * Only providers are stored, so building the factory never resolves the repositories, the
   * database or the use cases.
   */
  private final Provider<ParcelRepository> parcelRepositoryProvider;

  private final Provider<TenantRepository> tenantRepositoryProvider;

  private final Provider<SendCollectedNotificationsUseCase> sendCollectedNotificationsUseCaseProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<SendMovedNotificationsUseCase> sendMovedNotificationsUseCaseProvider;

  private final Provider<UploadCollectionSignatureUseCase> uploadCollectionSignatureUseCaseProvider;

  /**
   * Parameter order here must match create and the field assignments below. Because each Provider
   * type argument differs, passing one in the wrong slot fails to compile instead of wiring the
   * wrong dependency.
   */
  public RecipientCollectionInteractor_Factory(
      Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<SendCollectedNotificationsUseCase> sendCollectedNotificationsUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<SendMovedNotificationsUseCase> sendMovedNotificationsUseCaseProvider,
      Provider<UploadCollectionSignatureUseCase> uploadCollectionSignatureUseCaseProvider) {
    this.parcelRepositoryProvider = parcelRepositoryProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.sendCollectedNotificationsUseCaseProvider = sendCollectedNotificationsUseCaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.sendMovedNotificationsUseCaseProvider = sendMovedNotificationsUseCaseProvider;
    this.uploadCollectionSignatureUseCaseProvider = uploadCollectionSignatureUseCaseProvider;
  }

  /**
   * Calls each provider exactly once per get, left to right in constructor order. An exception
   * from any provider ends construction there, and the providers after it are not called.
   */
  @Override
  public RecipientCollectionInteractor get() {
    return newInstance(parcelRepositoryProvider.get(), tenantRepositoryProvider.get(), sendCollectedNotificationsUseCaseProvider.get(), appDatabaseProvider.get(), featureFlagsProvider.get(), persistentStoreProvider.get(), sendMovedNotificationsUseCaseProvider.get(), uploadCollectionSignatureUseCaseProvider.get());
  }

  /**
   * Returns a fresh factory on every call; unlike the KeyModule factory's holder, no instance is
   * shared.
   */
  public static RecipientCollectionInteractor_Factory create(
      Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<SendCollectedNotificationsUseCase> sendCollectedNotificationsUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<SendMovedNotificationsUseCase> sendMovedNotificationsUseCaseProvider,
      Provider<UploadCollectionSignatureUseCase> uploadCollectionSignatureUseCaseProvider) {
    return new RecipientCollectionInteractor_Factory(parcelRepositoryProvider, tenantRepositoryProvider, sendCollectedNotificationsUseCaseProvider, appDatabaseProvider, featureFlagsProvider, persistentStoreProvider, sendMovedNotificationsUseCaseProvider, uploadCollectionSignatureUseCaseProvider);
  }

  /**
   * Accepts resolved values, so a caller that already holds the dependencies can skip the
   * providers. tenantRepository comes second, after parcelRepository; that is the only difference
   * in shape from the batch interactor's newInstance.
   */
  public static RecipientCollectionInteractor newInstance(ParcelRepository parcelRepository,
      TenantRepository tenantRepository,
      SendCollectedNotificationsUseCase sendCollectedNotificationsUseCase,
      AppDatabase appDatabase, FeatureFlags featureFlags, PersistentStore persistentStore,
      SendMovedNotificationsUseCase sendMovedNotificationsUseCase,
      UploadCollectionSignatureUseCase uploadCollectionSignatureUseCase) {
    return new RecipientCollectionInteractor(parcelRepository, tenantRepository, sendCollectedNotificationsUseCase, appDatabase, featureFlags, persistentStore, sendMovedNotificationsUseCase, uploadCollectionSignatureUseCase);
  }
}
