/*
 * Supplies ManageUsersViewModel instances to Dagger from four providers: an interactor, a reducer,
 * an analytics service and a coroutine dispatcher. The constructor and create only store the
 * providers, and nothing is resolved until get() runs. get() pulls one value from each provider
 * and passes them to newInstance. newInstance is the one place that calls the view model
 * constructor, so a change to that constructor's parameters must also be made there, in get(), in
 * create and in the fields.
 */
package galvito.android.modules.manageUsers.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.manageUsers.domain.ManageUsersInteractor;
import galvito.android.modules.manageUsers.mvi.ManageUsersReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ManageUsersViewModel_Factory implements Factory<ManageUsersViewModel> {
  private final Provider<ManageUsersInteractor> interactorProvider;

  private final Provider<ManageUsersReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ManageUsersViewModel_Factory(Provider<ManageUsersInteractor> interactorProvider,
      Provider<ManageUsersReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ManageUsersViewModel get() {
    // Providers are read in the order of the constructor's arguments. Each call yields a new view
    // model, but whether its dependencies are shared depends on how each provider is scoped.
    return newInstance(interactorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  /**
   * Equivalent to calling the constructor: a static hook that stores the four providers unchanged.
   */
  public static ManageUsersViewModel_Factory create(
      Provider<ManageUsersInteractor> interactorProvider,
      Provider<ManageUsersReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ManageUsersViewModel_Factory(interactorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build the view model directly, without
   * going through providers.
   */
  public static ManageUsersViewModel newInstance(ManageUsersInteractor interactor,
      ManageUsersReducer reducer, AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher) {
    return new ManageUsersViewModel(interactor, reducer, analyticsService, dispatcher);
  }
}
