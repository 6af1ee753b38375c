/*
 * Creates DeleteUserUseCase objects for Dagger from a single UsersRepository provider. get
 * resolves the provider on each call and passes the repository to newInstance, which invokes the
 * constructor.
 */
package galvito.android.modules.manageUsers.domain;

import dagger.internal.Factory;

import galvito.android.data.repositories.UsersRepository;

import javax.inject.Provider;

public final class DeleteUserUseCase_Factory implements Factory<DeleteUserUseCase> {
  private final Provider<UsersRepository> usersRepositoryProvider;

  public DeleteUserUseCase_Factory(Provider<UsersRepository> usersRepositoryProvider) {
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public DeleteUserUseCase get() {
    // A new use case is made per call. Whether the repository is shared depends on the provider's
    // binding.
    return newInstance(usersRepositoryProvider.get());
  }

  public static DeleteUserUseCase_Factory create(
      Provider<UsersRepository> usersRepositoryProvider) {
    return new DeleteUserUseCase_Factory(usersRepositoryProvider);
  }

  public static DeleteUserUseCase newInstance(UsersRepository usersRepository) {
    return new DeleteUserUseCase(usersRepository);
  }
}
