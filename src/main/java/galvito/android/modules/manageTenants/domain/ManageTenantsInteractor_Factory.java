/*
 * Assembles ManageTenantsInteractor from a DeleteTenantsUseCase, a GetUserAccessUseCase and an
 * AppDatabase. Each of the three comes from its own stored provider. The constructor and create()
 * only keep the providers, and get() resolves all three in argument order and passes them to
 * newInstance. Whether those dependencies are shared or built anew depends on the providers
 * supplied, not on this factory.
 */
package galvito.android.modules.manageTenants.domain;

import dagger.internal.Factory;

import galvito.android.data.repositories.datasources.AppDatabase;
import galvito.android.domain.interactors.GetUserAccessUseCase;

import javax.inject.Provider;

public final class ManageTenantsInteractor_Factory implements Factory<ManageTenantsInteractor> {
  private final Provider<DeleteTenantsUseCase> deleteTenantsUseCaseProvider;

  private final Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider;

  /**
   * The database comes through a provider like the use cases, so it is looked up only when get()
   * runs.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public ManageTenantsInteractor_Factory(
      Provider<DeleteTenantsUseCase> deleteTenantsUseCaseProvider,
      Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.deleteTenantsUseCaseProvider = deleteTenantsUseCaseProvider;
    this.getUserAccessUseCaseProvider = getUserAccessUseCaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ManageTenantsInteractor get() {
    // The argument order must match newInstance's parameter order, which mirrors the interactor's
    // constructor.
    return newInstance(deleteTenantsUseCaseProvider.get(), getUserAccessUseCaseProvider.get(), appDatabaseProvider.get());
  }

  public static ManageTenantsInteractor_Factory create(
      Provider<DeleteTenantsUseCase> deleteTenantsUseCaseProvider,
      Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new ManageTenantsInteractor_Factory(deleteTenantsUseCaseProvider, getUserAccessUseCaseProvider, appDatabaseProvider);
  }

  public static ManageTenantsInteractor newInstance(DeleteTenantsUseCase deleteTenantsUseCase,
      GetUserAccessUseCase getUserAccessUseCase, AppDatabase appDatabase) {
    return new ManageTenantsInteractor(deleteTenantsUseCase, getUserAccessUseCase, appDatabase);
  }
}
