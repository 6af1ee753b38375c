/*
 * Builds CollectRecipientViewModel instances from four providers: the interactor, the reducer, the
 * analytics service and the coroutine dispatcher. create() and the constructor only store the
 * providers. Each get() call asks every provider once and passes the four values, in that fixed
 * order, to newInstance, which calls the view model constructor.
 */
package galvito.android.modules.collection.recipient.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.collection.recipient.domain.RecipientCollectionInteractor;
import galvito.android.modules.collection.recipient.mvi.CollectRecipientReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CollectRecipientViewModel_Factory implements Factory<CollectRecipientViewModel> {
  /**
   * Provider fields are final and set once, so one factory can serve every later get() call.
   */
  private final Provider<RecipientCollectionInteractor> interactorProvider;

  private final Provider<CollectRecipientReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CollectRecipientViewModel_Factory(
      Provider<RecipientCollectionInteractor> interactorProvider,
      Provider<CollectRecipientReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CollectRecipientViewModel get() {
    // A new view model is built per call. Whether the reducer or the dispatcher are shared between
    // view models depends on how those providers are scoped, not on this class.
    return newInstance(interactorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static CollectRecipientViewModel_Factory create(
      Provider<RecipientCollectionInteractor> interactorProvider,
      Provider<CollectRecipientReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CollectRecipientViewModel_Factory(interactorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  public static CollectRecipientViewModel newInstance(
      RecipientCollectionInteractor interactor, CollectRecipientReducer reducer,
      AnalyticsService analyticsService, CoroutineDispatcher dispatcher) {
    return new CollectRecipientViewModel(interactor, reducer, analyticsService, dispatcher);
  }
}
