/*
 * Creates OnboardingInteractor objects for Dagger from two providers, one for an
 * AuthenticationRepository and one for an AnalyticsService. The constructor or create stores both
 * providers. get() resolves them at call time and passes them to newInstance, which is the only
 * place the interactor constructor is invoked. If that constructor changes, the fields,
 * constructor, create, get() and newInstance all need to change with it.
 */
package galvito.android.modules.onboarding.domain;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.data.repositories.AuthenticationRepository;

import javax.inject.Provider;

public final class OnboardingInteractor_Factory implements Factory<OnboardingInteractor> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public OnboardingInteractor_Factory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public OnboardingInteractor get() {
    // The repository is resolved before the analytics service, matching the interactor
    // constructor's parameter order; each call returns a new interactor.
    return newInstance(authenticationRepositoryProvider.get(), analyticsServiceProvider.get());
  }

  public static OnboardingInteractor_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new OnboardingInteractor_Factory(authenticationRepositoryProvider, analyticsServiceProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the interactor without providers.
   */
  public static OnboardingInteractor newInstance(
      AuthenticationRepository authenticationRepository, AnalyticsService analyticsService) {
    return new OnboardingInteractor(authenticationRepository, analyticsService);
  }
}
