/*
 * Builds AccountViewModel from an AccountInteractor and a ManageAccountReducer, each read from its
 * provider when get runs. If reducerProvider is ManageAccountReducer_Factory, every view model
 * gets its own reducer, because that factory builds a new one on each call.
 */
package galvito.android.modules.account.viewmodels;

import dagger.internal.Factory;

import galvito.android.modules.account.domain.AccountInteractor;
import galvito.android.modules.account.intents.ManageAccountReducer;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<AccountInteractor> accountInteractorProvider;

  private final Provider<ManageAccountReducer> reducerProvider;

  public AccountViewModel_Factory(Provider<AccountInteractor> accountInteractorProvider,
      Provider<ManageAccountReducer> reducerProvider) {
    this.accountInteractorProvider = accountInteractorProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public AccountViewModel get() {
    // The interactor is resolved before the reducer, the same order as the AccountViewModel
    // constructor's parameters.
    return newInstance(accountInteractorProvider.get(), reducerProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<ManageAccountReducer> reducerProvider) {
    return new AccountViewModel_Factory(accountInteractorProvider, reducerProvider);
  }

  public static AccountViewModel newInstance(AccountInteractor accountInteractor,
      ManageAccountReducer reducer) {
    return new AccountViewModel(accountInteractor, reducer);
  }
}
