/*
 * Supplies OnboardingViewModel instances to Dagger by keeping one Provider for each constructor
 * dependency and resolving them only when get() is called. Building the factory through create()
 * or its constructor touches no dependency. Each get() asks all seven providers again and passes
 * the results, in a fixed order, to newInstance. newInstance is the one place that calls the view
 * model's constructor, so any change to that constructor's parameters must be repeated in the
 * fields, the constructor, create(), get() and newInstance.
 */
package galvito.android.modules.onboarding.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.onboarding.domain.DeeplinkService;
import galvito.android.modules.onboarding.domain.OnboardingInteractor;
import galvito.android.modules.onboarding.mvi.OnboardingReducer;
import galvito.android.modules.sync.SyncService;
import galvito.android.modules.sync.worker.InboundSyncWorker;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<OnboardingInteractor> interactorProvider;

  private final Provider<InboundSyncWorker> inboundSyncWorkerProvider;

  private final Provider<DeeplinkService> deeplinkServiceProvider;

  private final Provider<SyncService> syncServiceProvider;

  private final Provider<OnboardingReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OnboardingViewModel_Factory(Provider<OnboardingInteractor> interactorProvider,
      Provider<InboundSyncWorker> inboundSyncWorkerProvider,
      Provider<DeeplinkService> deeplinkServiceProvider,
      Provider<SyncService> syncServiceProvider, Provider<OnboardingReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.inboundSyncWorkerProvider = inboundSyncWorkerProvider;
    this.deeplinkServiceProvider = deeplinkServiceProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Providers are queried left to right in constructor-parameter order. If one of them throws,
    // construction stops before the view model exists, and no result is cached between calls.
    return newInstance(interactorProvider.get(), inboundSyncWorkerProvider.get(), deeplinkServiceProvider.get(), syncServiceProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<OnboardingInteractor> interactorProvider,
      Provider<InboundSyncWorker> inboundSyncWorkerProvider,
      Provider<DeeplinkService> deeplinkServiceProvider,
      Provider<SyncService> syncServiceProvider, Provider<OnboardingReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // A static alias for the constructor: it takes the same seven providers in the same order.
    return new OnboardingViewModel_Factory(interactorProvider, inboundSyncWorkerProvider, deeplinkServiceProvider, syncServiceProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * This method is static, so code that already holds resolved dependencies can build a view model
   * without any Provider wrappers.
   */
  public static OnboardingViewModel newInstance(OnboardingInteractor interactor,
      InboundSyncWorker inboundSyncWorker, DeeplinkService deeplinkService,
      SyncService syncService, OnboardingReducer reducer, AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher) {
    return new OnboardingViewModel(interactor, inboundSyncWorker, deeplinkService, syncService, reducer, analyticsService, dispatcher);
  }
}
