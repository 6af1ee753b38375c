/*
 * Builds BatchCollectionInteractor instances for Dagger from seven providers, one per constructor
 * dependency of the interactor. The constructor or create only stores the providers. Each get call
 * then asks every provider for a value, in a fixed order, and hands the values to newInstance,
 * which calls the interactor constructor. Nothing is cached here, so whether two interactors share
 * a repository or database depends on what the providers return.
 */
package galvito.android.modules.collection.batch.domain;

import com.galvito.database.database.AppDatabase;
import com.galvito.feature_flags.flags.FeatureFlags;
import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import galvito.android.data.repositories.ParcelRepository;
import galvito.android.domain.interactor.notify.SendCollectedNotificationsUseCase;
import galvito.android.domain.interactor.notify.SendMovedNotificationsUseCase;
import galvito.android.domain.interactor.parcels.UploadCollectionSignatureUseCase;

import javax.inject.Provider;

public final class BatchCollectionInteractor_Factory implements Factory<BatchCollectionInteractor> {
  /**
   * Providers are held instead of values, so no repository, database or use case is resolved until
   * get runs.
   */
  private final Provider<ParcelRepository> parcelRepositoryProvider;

  private final Provider<SendCollectedNotificationsUseCase> sendCollectedNotificationsUseCaseProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<SendMovedNotificationsUseCase> sendMovedNotificationsUseCaseProvider;

  private final Provider<UploadCollectionSignatureUseCase> uploadCollectionSignatureUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory never builds any
   * dependency.
   */
  public BatchCollectionInteractor_Factory(
      Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<SendCollectedNotificationsUseCase> sendCollectedNotificationsUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<SendMovedNotificationsUseCase> sendMovedNotificationsUseCaseProvider,
      Provider<UploadCollectionSignatureUseCase> uploadCollectionSignatureUseCaseProvider) {
    this.parcelRepositoryProvider = parcelRepositoryProvider;
    this.sendCollectedNotificationsUseCaseProvider = sendCollectedNotificationsUseCaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.sendMovedNotificationsUseCaseProvider = sendMovedNotificationsUseCaseProvider;
    this.uploadCollectionSignatureUseCaseProvider = uploadCollectionSignatureUseCaseProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are called in constructor order
   * once per get. If one throws, the providers after it are never called and no interactor is
   * built.
   */
  @Override
  public BatchCollectionInteractor get() {
    return newInstance(parcelRepositoryProvider.get(), sendCollectedNotificationsUseCaseProvider.get(), appDatabaseProvider.get(), featureFlagsProvider.get(), persistentStoreProvider.get(), sendMovedNotificationsUseCaseProvider.get(), uploadCollectionSignatureUseCaseProvider.get());
  }

  /**
   * Same as calling the constructor; every call returns a new factory rather than a shared one.
   */
  public static BatchCollectionInteractor_Factory create(
      Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<SendCollectedNotificationsUseCase> sendCollectedNotificationsUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<SendMovedNotificationsUseCase> sendMovedNotificationsUseCaseProvider,
      Provider<UploadCollectionSignatureUseCase> uploadCollectionSignatureUseCaseProvider) {
    return new BatchCollectionInteractor_Factory(parcelRepositoryProvider, sendCollectedNotificationsUseCaseProvider, appDatabaseProvider, featureFlagsProvider, persistentStoreProvider, sendMovedNotificationsUseCaseProvider, uploadCollectionSignatureUseCaseProvider);
  }

  /**
   * Takes resolved values, so a caller that already holds the dependencies can build an interactor
   * without wrapping them in providers. The order mirrors the interactor constructor, and all
   * seven types differ, so reordering that constructor shows up here as a compile error rather
   * than as swapped arguments.
   */
  public static BatchCollectionInteractor newInstance(ParcelRepository parcelRepository,
      SendCollectedNotificationsUseCase sendCollectedNotificationsUseCase, AppDatabase appDatabase,
      FeatureFlags featureFlags, PersistentStore persistentStore,
      SendMovedNotificationsUseCase sendMovedNotificationsUseCase,
      UploadCollectionSignatureUseCase uploadCollectionSignatureUseCase) {
    return new BatchCollectionInteractor(parcelRepository, sendCollectedNotificationsUseCase, appDatabase, featureFlags, persistentStore, sendMovedNotificationsUseCase, uploadCollectionSignatureUseCase);
  }
}
