/*
 * Builds SwitchUserViewModel objects for Dagger from an interactor, a SwitchUserReducer, analytics
 * and a coroutine dispatcher. create or the constructor stores one Provider per dependency; each
 * get() reads all four in constructor order and passes them to newInstance, which calls the
 * constructor. Nothing is cached here, so each call produces a new ViewModel.
 */
package galvito.android.modules.main.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.main.domain.SwitchUserInteractor;
import galvito.android.modules.main.mvi.switchUsers.SwitchUserReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SwitchUserViewModel_Factory implements Factory<SwitchUserViewModel> {
  private final Provider<SwitchUserInteractor> interactorProvider;

  /**
   * When SwitchUserReducer is bound through SwitchUserReducer_Factory, reading this provider also
   * reads a Context to build the reducer.
   */
  private final Provider<SwitchUserReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SwitchUserViewModel_Factory(Provider<SwitchUserInteractor> interactorProvider,
      Provider<SwitchUserReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SwitchUserViewModel get() {
    // Argument order matches the constructor; the four types differ, so a wrong order fails to
    // compile.
    return newInstance(interactorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static SwitchUserViewModel_Factory create(
      Provider<SwitchUserInteractor> interactorProvider,
      Provider<SwitchUserReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SwitchUserViewModel_Factory(interactorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * Builds the ViewModel from ready instances with a plain constructor call and no checks of its
   * own.
   */
  public static SwitchUserViewModel newInstance(SwitchUserInteractor interactor,
      SwitchUserReducer reducer, AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher) {
    return new SwitchUserViewModel(interactor, reducer, analyticsService, dispatcher);
  }
}
