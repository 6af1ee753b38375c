/*
 * Builds CreateUserViewModel objects for Dagger from four providers: create-user use case,
 * update-user use case, persistent store and user-access use case. create stores the providers in
 * a new factory. get resolves all four on every call and passes them through newInstance to the
 * constructor in that fixed order. Adding, removing or reordering a constructor parameter means
 * editing the fields, both constructors, create and newInstance together.
 */
package galvito.android.modules.manageUsers.viewmodels;

import dagger.internal.Factory;

import galvito.android.data.store.persistence.PersistentStore;
import galvito.android.domain.interactors.GetUserAccessUseCase;
import galvito.android.domain.interactors.users.UpdateUserUseCase;
import galvito.android.modules.manageUsers.domain.CreateUserUseCase;

import javax.inject.Provider;

public final class CreateUserViewModel_Factory implements Factory<CreateUserViewModel> {
  private final Provider<CreateUserUseCase> createUserUseCaseProvider;

  private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  /**
   * The persistent store is injected alongside the use cases, so its lifetime comes from its own
   * binding rather than from this factory.
   */
  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider;

  public CreateUserViewModel_Factory(Provider<CreateUserUseCase> createUserUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider) {
    this.createUserUseCaseProvider = createUserUseCaseProvider;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.getUserAccessUseCaseProvider = getUserAccessUseCaseProvider;
  }

  @Override
  public CreateUserViewModel get() {
    // Argument order must match newInstance's parameters, since two of them are use cases of
    // different types placed side by side.
    return newInstance(createUserUseCaseProvider.get(), updateUserUseCaseProvider.get(), persistentStoreProvider.get(), getUserAccessUseCaseProvider.get());
  }

  public static CreateUserViewModel_Factory create(
      Provider<CreateUserUseCase> createUserUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<GetUserAccessUseCase> getUserAccessUseCaseProvider) {
    return new CreateUserViewModel_Factory(createUserUseCaseProvider, updateUserUseCaseProvider, persistentStoreProvider, getUserAccessUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold all four dependencies, such as tests.
   */
  public static CreateUserViewModel newInstance(CreateUserUseCase createUserUseCase,
      UpdateUserUseCase updateUserUseCase, PersistentStore persistentStore,
      GetUserAccessUseCase getUserAccessUseCase) {
    return new CreateUserViewModel(createUserUseCase, updateUserUseCase, persistentStore, getUserAccessUseCase);
  }
}
