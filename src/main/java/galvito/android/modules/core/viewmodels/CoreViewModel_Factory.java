/*
 * Builds CoreViewModel for Dagger from four providers: an interactor, a review service, a reducer
 * and a coroutine dispatcher. The constructor only stores the providers. They are resolved when
 * get is called, so each get returns a new view model. newInstance builds the same object directly
 * for callers that already hold all four dependencies, passing them in constructor order.
 */
package galvito.android.modules.core.viewmodels;

import dagger.internal.Factory;

import galvito.android.domain.reviews.ReviewService;
import galvito.android.modules.core.domain.CoreInteractor;
import galvito.android.modules.core.intents.CoreReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoreViewModel_Factory implements Factory<CoreViewModel> {
  private final Provider<CoreInteractor> interactorProvider;

  private final Provider<ReviewService> reviewServiceProvider;

  private final Provider<CoreReducer> reducerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoreViewModel_Factory(Provider<CoreInteractor> interactorProvider,
      Provider<ReviewService> reviewServiceProvider, Provider<CoreReducer> reducerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reviewServiceProvider = reviewServiceProvider;
    this.reducerProvider = reducerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoreViewModel get() {
    // Each provider is queried anew on every call, so the view model receives whatever those
    // bindings supply at that moment. If any provider throws, no view model is built.
    return newInstance(interactorProvider.get(), reviewServiceProvider.get(), reducerProvider.get(), dispatcherProvider.get());
  }

  public static CoreViewModel_Factory create(Provider<CoreInteractor> interactorProvider,
      Provider<ReviewService> reviewServiceProvider, Provider<CoreReducer> reducerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoreViewModel_Factory(interactorProvider, reviewServiceProvider, reducerProvider, dispatcherProvider);
  }

  public static CoreViewModel newInstance(CoreInteractor interactor, ReviewService reviewService,
      CoreReducer reducer, CoroutineDispatcher dispatcher) {
    return new CoreViewModel(interactor, reviewService, reducer, dispatcher);
  }
}
