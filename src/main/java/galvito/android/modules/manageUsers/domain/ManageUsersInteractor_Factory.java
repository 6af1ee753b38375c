/*
 * Builds ManageUsersInteractor objects for Dagger from seven providers kept in final fields. get
 * resolves every provider on each call and passes the values, in field order, to newInstance,
 * which calls the interactor's constructor. create only wraps the providers in a new factory. Any
 * change to the interactor's constructor must be mirrored in the field list, the constructor here,
 * create, get and newInstance, because all five repeat the same seven-parameter order.
 */
package galvito.android.modules.manageUsers.domain;

import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import galvito.android.data.repositories.UsersRepository;
import galvito.android.domain.interactor.GetAccountAccessUseCase;
import galvito.android.domain.interactor.users.GetUserUseCase;

import javax.inject.Provider;

public final class ManageUsersInteractor_Factory implements Factory<ManageUsersInteractor> {
  private final Provider<UsersRepository> repositoryProvider;

  private final Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  /**
   * The three use-case providers yield the types that CreateUserUseCase_Factory,
   * UpdateUserUseCase_Factory and DeleteUsersUseCase_Factory build. Those use cases each also take
   * a UsersRepository, as does this interactor through repositoryProvider. Whether all of them see
   * the same repository instance depends on the repository's scope in the component.
   */
  private final Provider<CreateUserUseCase> createUserUseCaseProvider;

  private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  private final Provider<DeleteUsersUseCase> deleteUsersUseCaseProvider;

  public ManageUsersInteractor_Factory(Provider<UsersRepository> repositoryProvider,
      Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<CreateUserUseCase> createUserUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<DeleteUsersUseCase> deleteUsersUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getAccountAccessUseCaseProvider = getAccountAccessUseCaseProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.createUserUseCaseProvider = createUserUseCaseProvider;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.deleteUsersUseCaseProvider = deleteUsersUseCaseProvider;
  }

  @Override
  public ManageUsersInteractor get() {
    // Resolving all seven providers here builds a full object graph per call. For example, an
    // unscoped CreateUserUseCase yields a new use case, and a new repository if that is unscoped
    // too, each time an interactor is created.
    return newInstance(repositoryProvider.get(), getAccountAccessUseCaseProvider.get(), persistentStoreProvider.get(), getUserUseCaseProvider.get(), createUserUseCaseProvider.get(), updateUserUseCaseProvider.get(), deleteUsersUseCaseProvider.get());
  }

  public static ManageUsersInteractor_Factory create(
      Provider<UsersRepository> repositoryProvider,
      Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<CreateUserUseCase> createUserUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<DeleteUsersUseCase> deleteUsersUseCaseProvider) {
    return new ManageUsersInteractor_Factory(repositoryProvider, getAccountAccessUseCaseProvider, persistentStoreProvider, getUserUseCaseProvider, createUserUseCaseProvider, updateUserUseCaseProvider, deleteUsersUseCaseProvider);
  }

  public static ManageUsersInteractor newInstance(UsersRepository repository,
      GetAccountAccessUseCase getAccountAccessUseCase, PersistentStore persistentStore,
      GetUserUseCase getUserUseCase, CreateUserUseCase createUserUseCase,
      UpdateUserUseCase updateUserUseCase, DeleteUsersUseCase deleteUsersUseCase) {
    // The argument order repository, account access, persistent store, get-user, create, update,
    // delete must match the constructor exactly. Several parameters share no type, so a mismatch
    // fails to compile rather than swapping values silently.
    return new ManageUsersInteractor(repository, getAccountAccessUseCase, persistentStore, getUserUseCase, createUserUseCase, updateUserUseCase, deleteUsersUseCase);
  }
}
