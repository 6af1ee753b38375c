/*
 * Builds ManageRecipientViewModel objects for Dagger from four providers kept in final fields.
 * create wraps the providers in a new factory. get asks each provider for a value on every call
 * and hands the four values to newInstance, which calls the constructor directly. The argument
 * order is interactor, dispatcher, analytics service, reducer, and it must match the ViewModel
 * constructor, so changing that constructor means changing get, create and newInstance together.
 */
package galvito.android.modules.manageRecipients.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.manageRecipients.domain.ManageRecipientInteractor;
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageRecipientReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ManageRecipientViewModel_Factory implements Factory<ManageRecipientViewModel> {
  private final Provider<ManageRecipientInteractor> interactorProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ManageRecipientReducer> reducerProvider;

  public ManageRecipientViewModel_Factory(Provider<ManageRecipientInteractor> interactorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ManageRecipientReducer> reducerProvider) {
    this.interactorProvider = interactorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public ManageRecipientViewModel get() {
    // Each call resolves all four providers again, so whether two ViewModels share a dependency
    // depends on that dependency's scope in the component, not on this factory.
    return newInstance(interactorProvider.get(), dispatcherProvider.get(), analyticsServiceProvider.get(), reducerProvider.get());
  }

  public static ManageRecipientViewModel_Factory create(
      Provider<ManageRecipientInteractor> interactorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ManageRecipientReducer> reducerProvider) {
    return new ManageRecipientViewModel_Factory(interactorProvider, dispatcherProvider, analyticsServiceProvider, reducerProvider);
  }

  /**
   * Builds the ViewModel without providers, for callers that already hold the four dependencies.
   */
  public static ManageRecipientViewModel newInstance(ManageRecipientInteractor interactor,
      CoroutineDispatcher dispatcher, AnalyticsService analyticsService,
      ManageRecipientReducer reducer) {
    return new ManageRecipientViewModel(interactor, dispatcher, analyticsService, reducer);
  }
}
