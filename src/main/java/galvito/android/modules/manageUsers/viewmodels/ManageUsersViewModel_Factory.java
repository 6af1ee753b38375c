/*
 * Builds ManageUsersViewModel objects for Dagger from four providers: users repository,
 * user-access use case, delete-users use case and analytics helper. create wraps the providers.
 * get resolves all four on every call and hands them to newInstance, which is the sole call to the
 * view model's constructor. Parameter order is fixed across get, newInstance and the constructor,
 * so edits to one must be carried to the others.
 */
package galvito.android.modules.manageUsers.viewmodels;

import dagger.internal.Factory;

import galvito.android.data.repositories.UsersRepository;
import galvito.android.data.repositories.analytics.AnalyticsHelper;
import galvito.android.domain.interactors.GetUserAccessUseCase;
import galvito.android.modules.manageUsers.domain.DeleteUsersUseCase;

import javax.inject.Provider;

public final class ManageUsersViewModel_Factory implements Factory<ManageUsersViewModel> {
  /**
   * The view model receives the repository directly as well as through use cases, so it depends on
   * both layers.
   */
  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider;

  /**
   * DeleteUsersUseCase, not the DeleteUserUseCase built by DeleteUserUseCase_Factory, is what this
   * view model receives.
   */
  private final Provider<DeleteUsersUseCase> deleteUsersUseCaseProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public ManageUsersViewModel_Factory(Provider<UsersRepository> usersRepositoryProvider,
      Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider,
      Provider<DeleteUsersUseCase> deleteUsersUseCaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.getUserAccessUseCaseProvider = getUserAccessUseCaseProvider;
    this.deleteUsersUseCaseProvider = deleteUsersUseCaseProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public ManageUsersViewModel get() {
    // No instance is kept: every call constructs a new view model from freshly resolved providers.
    return newInstance(usersRepositoryProvider.get(), getUserAccessUseCaseProvider.get(), deleteUsersUseCaseProvider.get(), analyticsHelperProvider.get());
  }

  public static ManageUsersViewModel_Factory create(
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider,
      Provider<DeleteUsersUseCase> deleteUsersUseCaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ManageUsersViewModel_Factory(usersRepositoryProvider, getUserAccessUseCaseProvider, deleteUsersUseCaseProvider, analyticsHelperProvider);
  }

  /**
   * Static path for building the view model from existing dependencies without Dagger providers.
   */
  public static ManageUsersViewModel newInstance(UsersRepository usersRepository,
      GetUserAccessUseCase getUserAccessUseCase, DeleteUsersUseCase deleteUsersUseCase,
      AnalyticsHelper analyticsHelper) {
    return new ManageUsersViewModel(usersRepository, getUserAccessUseCase, deleteUsersUseCase, analyticsHelper);
  }
}
