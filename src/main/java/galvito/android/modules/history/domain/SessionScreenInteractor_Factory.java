/*
 * Builds SessionScreenInteractor for Dagger from six providers: the app database, use cases for
 * parcels, the user and user access, the parcel repository, and an Android Context. The
 * constructor only stores the providers. All six are resolved in a fixed order each time get runs,
 * and every call returns a new interactor. create and the constructor produce equivalent
 * factories. newInstance skips the providers entirely for callers that already hold the objects.
 */
package galvito.android.modules.history.domain;

import android.content.Context;

import dagger.internal.Factory;

import galvito.android.data.repositories.ParcelRepository;
import galvito.android.data.repositories.datasources.AppDatabase;
import galvito.android.domain.interactors.GetUserAccessUseCase;
import galvito.android.domain.interactors.parcels.GetParcelsUseCase;
import galvito.android.domain.interactors.users.GetUserUseCase;

import javax.inject.Provider;

public final class SessionScreenInteractor_Factory implements Factory<SessionScreenInteractor> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<GetParcelsUseCase> getParcelsUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider;

  private final Provider<ParcelRepository> parcelRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Parameters are positional and mirror newInstance and the SessionScreenInteractor constructor.
   * Nothing is checked here, so a null provider surfaces only later, as a NullPointerException
   * inside get.
   */
  public SessionScreenInteractor_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<GetParcelsUseCase> getParcelsUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider,
      Provider<ParcelRepository> parcelRepositoryProvider, Provider<Context> contextProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.getParcelsUseCaseProvider = getParcelsUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getUserAccessUseCaseProvider = getUserAccessUseCaseProvider;
    this.parcelRepositoryProvider = parcelRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionScreenInteractor get() {
    // The database and the parcels use case are fetched first, then the user use case, the user
    // access use case and the repository, with the context last. If, for example, the repository
    // provider throws, the first four objects have already been obtained but the interactor
    // constructor never runs.
    return newInstance(appDatabaseProvider.get(), getParcelsUseCaseProvider.get(), getUserUseCaseProvider.get(), getUserAccessUseCaseProvider.get(), parcelRepositoryProvider.get(), contextProvider.get());
  }

  public static SessionScreenInteractor_Factory create(
      Provider<AppDatabase> appDatabaseProvider, Provider<GetParcelsUseCase> getParcelsUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider,
      Provider<ParcelRepository> parcelRepositoryProvider, Provider<Context> contextProvider) {
    return new SessionScreenInteractor_Factory(appDatabaseProvider, getParcelsUseCaseProvider, getUserUseCaseProvider, getUserAccessUseCaseProvider, parcelRepositoryProvider, contextProvider);
  }

  public static SessionScreenInteractor newInstance(AppDatabase appDatabase,
      GetParcelsUseCase getParcelsUseCase, GetUserUseCase getUserUseCase,
      GetUserAccessUseCase getUserAccessUseCase, ParcelRepository parcelRepository,
      Context context) {
    // All six values go straight to the interactor's constructor unchanged; the factory neither
    // keeps them nor reuses them on later calls.
    return new SessionScreenInteractor(appDatabase, getParcelsUseCase, getUserUseCase, getUserAccessUseCase, parcelRepository, context);
  }
}
