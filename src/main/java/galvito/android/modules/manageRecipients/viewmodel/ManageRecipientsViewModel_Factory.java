/*
 * Builds ManageRecipientsViewModel objects for Dagger from four providers kept in final fields.
 * create wraps the providers in a new factory. get asks each provider for a value on every call
 * and passes the values to newInstance, which calls the constructor directly. The argument order
 * here is interactor, reducer, analytics service, dispatcher. This differs from
 * ManageRecipientViewModel_Factory, where the dispatcher comes second, so take care when copying
 * changes between the two.
 */
package galvito.android.modules.manageRecipients.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.manageRecipients.domain.ManageRecipientsInteractor;
import galvito.android.modules.manageRecipients.mvi.manageRecipients.ManageRecipientsReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ManageRecipientsViewModel_Factory implements Factory<ManageRecipientsViewModel> {
  private final Provider<ManageRecipientsInteractor> interactorProvider;

  private final Provider<ManageRecipientsReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ManageRecipientsViewModel_Factory(Provider<ManageRecipientsInteractor> interactorProvider,
      Provider<ManageRecipientsReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ManageRecipientsViewModel get() {
    // A fresh provider lookup on each call means the factory itself never caches; sharing of the
    // interactor, reducer or dispatcher depends only on how the component scopes them.
    return newInstance(interactorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static ManageRecipientsViewModel_Factory create(
      Provider<ManageRecipientsInteractor> interactorProvider,
      Provider<ManageRecipientsReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ManageRecipientsViewModel_Factory(interactorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * Builds the ViewModel straight from ready dependencies, bypassing the providers.
   */
  public static ManageRecipientsViewModel newInstance(ManageRecipientsInteractor interactor,
      ManageRecipientsReducer reducer, AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher) {
    return new ManageRecipientsViewModel(interactor, reducer, analyticsService, dispatcher);
  }
}
