/*
 * Creates FeatureConfigurationViewModel instances for Dagger. The two providers stored at
 * construction are each called once per get, interactor first and reducer second. The resolved
 * values go to newInstance, which calls the constructor. Nothing is kept between calls, so every
 * get yields a new view model.
 */
package galvito.android.modules.main.viewmodels;

import dagger.internal.Factory;

import galvito.android.modules.main.domain.FeatureConfigInteractor;
import galvito.android.modules.main.intents.FeatureConfigReducer;

import javax.inject.Provider;

public final class FeatureConfigurationViewModel_Factory implements Factory<FeatureConfigurationViewModel> {
  private final Provider<FeatureConfigInteractor> interactorProvider;

  private final Provider<FeatureConfigReducer> reducerProvider;

  public FeatureConfigurationViewModel_Factory(Provider<FeatureConfigInteractor> interactorProvider,
      Provider<FeatureConfigReducer> reducerProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public FeatureConfigurationViewModel get() {
    // newInstance forwards its arguments by position, so this order has to match the view model
    // constructor.
    return newInstance(interactorProvider.get(), reducerProvider.get());
  }

  public static FeatureConfigurationViewModel_Factory create(
      Provider<FeatureConfigInteractor> interactorProvider,
      Provider<FeatureConfigReducer> reducerProvider) {
    return new FeatureConfigurationViewModel_Factory(interactorProvider, reducerProvider);
  }

  /**
   * Lets callers that already hold an interactor and reducer build the view model without
   * providers.
   */
  public static FeatureConfigurationViewModel newInstance(FeatureConfigInteractor interactor,
      FeatureConfigReducer reducer) {
    return new FeatureConfigurationViewModel(interactor, reducer);
  }
}
