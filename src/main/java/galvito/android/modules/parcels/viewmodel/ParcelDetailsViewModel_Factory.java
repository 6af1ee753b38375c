/*
 * Supplies ParcelDetailsViewModel objects to Dagger from five dependencies: the parcel details
 * interactor, the app database, the reducer, the analytics service and a coroutine dispatcher. The
 * factory holds only Providers, so nothing is resolved until get() runs. Each get() call asks
 * every provider again and passes the results to newInstance, so whether instances are shared
 * between view models depends on the providers themselves. create() and the public constructor
 * build the same factory.
 */
package galvito.android.modules.parcels.viewmodel;

import com.galvito.analytics.AnalyticsService;
import com.galvito.database.database.AppDatabase;

import dagger.internal.Factory;

import galvito.android.modules.parcels.domain.ParcelDetailsInteractor;
import galvito.android.modules.parcels.mvi.ParcelDetailsReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ParcelDetailsViewModel_Factory implements Factory<ParcelDetailsViewModel> {
  private final Provider<ParcelDetailsInteractor> interactorProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ParcelDetailsReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ParcelDetailsViewModel_Factory(Provider<ParcelDetailsInteractor> interactorProvider,
      Provider<AppDatabase> databaseProvider, Provider<ParcelDetailsReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.databaseProvider = databaseProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ParcelDetailsViewModel get() {
    // Providers are queried in the constructor's parameter order. Because all five types differ, a
    // misordered argument fails to compile instead of silently mixing up dependencies.
    return newInstance(interactorProvider.get(), databaseProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static ParcelDetailsViewModel_Factory create(
      Provider<ParcelDetailsInteractor> interactorProvider,
      Provider<AppDatabase> databaseProvider, Provider<ParcelDetailsReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ParcelDetailsViewModel_Factory(interactorProvider, databaseProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  public static ParcelDetailsViewModel newInstance(ParcelDetailsInteractor interactor,
      AppDatabase database, ParcelDetailsReducer reducer, AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher) {
    // newInstance is public and static, so a caller that already holds resolved dependencies can
    // build the view model without any Provider.
    return new ParcelDetailsViewModel(interactor, database, reducer, analyticsService, dispatcher);
  }
}
