/*
 * Creates AccountViewModel instances for Dagger from providers of the interactor, reducer,
 * analytics service and coroutine dispatcher. create stores the four providers. get reads one
 * value from each and passes them to newInstance, which invokes the view model constructor with
 * the same four arguments in the same order.
 */
package galvito.android.modules.account.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.account.domain.AccountInteractor;
import galvito.android.modules.account.mvi.ManageAccountReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<AccountInteractor> accountInteractorProvider;

  private final Provider<ManageAccountReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AccountViewModel_Factory(
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<ManageAccountReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.accountInteractorProvider = accountInteractorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AccountViewModel get() {
    // Each call reads all four providers and returns a new view model. Whether the interactor,
    // reducer or dispatcher is shared between view models is decided by how those providers are
    // scoped, not here.
    return newInstance(accountInteractorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<ManageAccountReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AccountViewModel_Factory(accountInteractorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * A static entry point that skips the providers, for callers that already hold the four
   * dependencies. get delegates here, so construction happens in one place.
   */
  public static AccountViewModel newInstance(AccountInteractor accountInteractor,
      ManageAccountReducer reducer, AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher) {
    return new AccountViewModel(accountInteractor, reducer, analyticsService, dispatcher);
  }
}
