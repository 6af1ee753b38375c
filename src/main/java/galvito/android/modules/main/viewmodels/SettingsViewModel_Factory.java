/*
 * Creates SettingsViewModel instances for Dagger from four stored providers. Each get resolves the
 * analytics helper, the interactor, the reducer and a coroutine dispatcher, in that order, and
 * passes them to newInstance, which calls the constructor. The view model receives its dispatcher
 * through injection rather than choosing one itself, so the provider decides which dispatcher it
 * runs on. Every get builds a new view model.
 */
package galvito.android.modules.main.viewmodels;

import dagger.internal.Factory;

import galvito.android.data.repositories.analytics.AnalyticsHelper;
import galvito.android.modules.main.domain.SettingsInteractor;
import galvito.android.modules.main.intents.settings.SettingsReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<SettingsInteractor> interactorProvider;

  private final Provider<SettingsReducer> reducerProvider;

  /**
   * The dispatcher comes from this provider, so the injected binding decides which
   * CoroutineDispatcher the view model receives.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SettingsViewModel_Factory(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SettingsInteractor> interactorProvider, Provider<SettingsReducer> reducerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers are resolved in constructor-parameter order, because newInstance forwards its
    // arguments by position.
    return newInstance(analyticsHelperProvider.get(), interactorProvider.get(), reducerProvider.get(), dispatcherProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SettingsInteractor> interactorProvider, Provider<SettingsReducer> reducerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SettingsViewModel_Factory(analyticsHelperProvider, interactorProvider, reducerProvider, dispatcherProvider);
  }

  /**
   * Direct construction for callers holding resolved dependencies, for example to pass a chosen
   * CoroutineDispatcher without a provider.
   */
  public static SettingsViewModel newInstance(AnalyticsHelper analyticsHelper,
      SettingsInteractor interactor, SettingsReducer reducer, CoroutineDispatcher dispatcher) {
    return new SettingsViewModel(analyticsHelper, interactor, reducer, dispatcher);
  }
}
