/*
 * Creates OutboundCourierInteractor objects for Dagger from the outbound repository, the app
 * database and an account access use case. Each collaborator is held as a Provider, so none is
 * resolved while the factory is built. get() resolves all three in constructor order and forwards
 * them to newInstance.
 */
package galvito.android.modules.outbounds.domain;

import com.galvito.database.database.AppDatabase;

import dagger.internal.Factory;

import galvito.android.data.repositories.OutboundRepository;
import galvito.android.domain.interactor.GetAccountAccessUseCase;

import javax.inject.Provider;

public final class OutboundCourierInteractor_Factory implements Factory<OutboundCourierInteractor> {
  private final Provider<OutboundRepository> repositoryProvider;

  /**
   * The database object reaches the interactor directly, as its own argument next to the
   * repository.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider;

  public OutboundCourierInteractor_Factory(Provider<OutboundRepository> repositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.getAccountAccessUseCaseProvider = getAccountAccessUseCaseProvider;
  }

  @Override
  public OutboundCourierInteractor get() {
    // Resolution order is repository, then database, then the account access use case, and every
    // call builds a new interactor.
    return newInstance(repositoryProvider.get(), appDatabaseProvider.get(), getAccountAccessUseCaseProvider.get());
  }

  public static OutboundCourierInteractor_Factory create(
      Provider<OutboundRepository> repositoryProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider) {
    return new OutboundCourierInteractor_Factory(repositoryProvider, appDatabaseProvider, getAccountAccessUseCaseProvider);
  }

  /**
   * This method is static, so callers that already hold the three objects can build the interactor
   * without any Provider.
   */
  public static OutboundCourierInteractor newInstance(OutboundRepository repository,
      AppDatabase appDatabase, GetAccountAccessUseCase getAccountAccessUseCase) {
    return new OutboundCourierInteractor(repository, appDatabase, getAccountAccessUseCase);
  }
}
