/*
 * Supplies MigrationViewModel instances to Dagger from four providers: an interactor, a reducer,
 * an analytics service and a coroutine dispatcher. The constructor and create only store the
 * providers. get() resolves one value from each provider and hands them to newInstance, the only
 * place the view model constructor is called. Any change to that constructor's parameters must
 * therefore be made in newInstance, get(), create and the fields together.
 */
package galvito.android.modules.migration.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.migration.domain.MigrationInteractor;
import galvito.android.modules.migration.mvi.MigrationReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MigrationViewModel_Factory implements Factory<MigrationViewModel> {
  private final Provider<MigrationInteractor> interactorProvider;

  private final Provider<MigrationReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public MigrationViewModel_Factory(Provider<MigrationInteractor> interactorProvider,
      Provider<MigrationReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MigrationViewModel get() {
    // Providers are read in the constructor's argument order, and each call produces a new view
    // model. Whether its dependencies are shared depends on each provider's scoping.
    return newInstance(interactorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor; stores the four providers unchanged.
   */
  public static MigrationViewModel_Factory create(Provider<MigrationInteractor> interactorProvider,
      Provider<MigrationReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MigrationViewModel_Factory(interactorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * Builds the view model directly for a caller that already holds all four dependencies.
   */
  public static MigrationViewModel newInstance(MigrationInteractor interactor,
      MigrationReducer reducer, AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher) {
    return new MigrationViewModel(interactor, reducer, analyticsService, dispatcher);
  }
}
