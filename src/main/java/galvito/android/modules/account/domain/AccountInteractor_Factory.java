/*
 * Builds AccountInteractor objects for Dagger's dependency graph from four providers, one for each
 * constructor argument. The graph calls create once with the providers, then calls get whenever an
 * interactor is needed. get pulls a value from every provider and hands them to newInstance, which
 * calls the constructor. Because newInstance is static, callers that already hold the store, both
 * repositories and the persistent store can build an interactor without any providers.
 */
package galvito.android.modules.account.domain;

import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import galvito.android.data.repositories.AccountRepository;
import galvito.android.data.repositories.AuthenticationRepository;
import galvito.android.data.store.AccountStore;

import javax.inject.Provider;

public final class AccountInteractor_Factory implements Factory<AccountInteractor> {
  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  public AccountInteractor_Factory(Provider<AccountStore> accountStoreProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PersistentStore> persistentStoreProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.persistentStoreProvider = persistentStoreProvider;
  }

  @Override
  public AccountInteractor get() {
    // Each call asks every provider afresh and builds a new interactor. Whether the four
    // dependencies are shared between interactors therefore depends on how those providers are
    // scoped. The values are passed in the constructor's own order.
    return newInstance(accountStoreProvider.get(), accountRepositoryProvider.get(), authenticationRepositoryProvider.get(), persistentStoreProvider.get());
  }

  public static AccountInteractor_Factory create(Provider<AccountStore> accountStoreProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PersistentStore> persistentStoreProvider) {
    return new AccountInteractor_Factory(accountStoreProvider, accountRepositoryProvider, authenticationRepositoryProvider, persistentStoreProvider);
  }

  public static AccountInteractor newInstance(AccountStore accountStore,
      AccountRepository accountRepository, AuthenticationRepository authenticationRepository,
      PersistentStore persistentStore) {
    return new AccountInteractor(accountStore, accountRepository, authenticationRepository, persistentStore);
  }
}
