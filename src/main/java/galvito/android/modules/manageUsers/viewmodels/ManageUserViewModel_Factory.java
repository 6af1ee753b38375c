/*
 * Builds ManageUserViewModel objects for Dagger from two providers, the update-user and
 * user-access use cases. get resolves both on each call and passes them through newInstance to the
 * constructor. create only packages the providers into a factory.
 */
package galvito.android.modules.manageUsers.viewmodels;

import dagger.internal.Factory;

import galvito.android.domain.interactors.GetUserAccessUseCase;
import galvito.android.domain.interactors.users.UpdateUserUseCase;

import javax.inject.Provider;

public final class ManageUserViewModel_Factory implements Factory<ManageUserViewModel> {
  private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  /**
   * GetUserAccessUseCase is also injected into CreateUserViewModel and ManageUsersViewModel by
   * their factories.
   */
  private final Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider;

  public ManageUserViewModel_Factory(Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider) {
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.getUserAccessUseCaseProvider = getUserAccessUseCaseProvider;
  }

  @Override
  public ManageUserViewModel get() {
    // Each call resolves both providers again and returns a new view model.
    return newInstance(updateUserUseCaseProvider.get(), getUserAccessUseCaseProvider.get());
  }

  public static ManageUserViewModel_Factory create(
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider) {
    return new ManageUserViewModel_Factory(updateUserUseCaseProvider, getUserAccessUseCaseProvider);
  }

  public static ManageUserViewModel newInstance(UpdateUserUseCase updateUserUseCase,
      GetUserAccessUseCase getUserAccessUseCase) {
    return new ManageUserViewModel(updateUserUseCase, getUserAccessUseCase);
  }
}
