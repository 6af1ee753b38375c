/*
 * Produces OfflineHistoryInteractor objects for Dagger from a single ParcelRepository provider:
 * create stores the provider, get reads it on each call and passes the repository to newInstance,
 * which calls the constructor.
 */
package galvito.android.modules.history.domain.offline;

import dagger.internal.Factory;

import galvito.android.data.repositories.ParcelRepository;

import javax.inject.Provider;

public final class OfflineHistoryInteractor_Factory implements Factory<OfflineHistoryInteractor> {
  private final Provider<ParcelRepository> parcelRepositoryProvider;

  public OfflineHistoryInteractor_Factory(Provider<ParcelRepository> parcelRepositoryProvider) {
    this.parcelRepositoryProvider = parcelRepositoryProvider;
  }

  @Override
  public OfflineHistoryInteractor get() {
    // A new interactor is built on every call; only the repository provider decides whether the
    // repository itself is shared.
    return newInstance(parcelRepositoryProvider.get());
  }

  public static OfflineHistoryInteractor_Factory create(
      Provider<ParcelRepository> parcelRepositoryProvider) {
    return new OfflineHistoryInteractor_Factory(parcelRepositoryProvider);
  }

  public static OfflineHistoryInteractor newInstance(ParcelRepository parcelRepository) {
    return new OfflineHistoryInteractor(parcelRepository);
  }
}
