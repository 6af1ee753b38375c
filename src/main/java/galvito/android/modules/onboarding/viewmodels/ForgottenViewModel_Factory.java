/*
 * Creates ForgottenViewModel objects for Dagger from three Providers: RequestPasswordReset,
 * ResetPasswordUseCase and AnalyticsHelper. The constructor or create() stores them once in final
 * fields. Each get() resolves the providers in that order and passes the results to newInstance(),
 * which calls the ForgottenViewModel constructor with the same argument order.
 */
package galvito.android.modules.onboarding.viewmodels;

import dagger.internal.Factory;

import galvito.android.data.repositories.analytics.AnalyticsHelper;
import galvito.android.modules.onboarding.domain.RequestPasswordReset;
import galvito.android.modules.onboarding.domain.ResetPasswordUseCase;

import javax.inject.Provider;

public final class ForgottenViewModel_Factory implements Factory<ForgottenViewModel> {
  /**
   * Both password-reset steps arrive as separate providers, so the view model receives one object
   * for requesting a reset and another for performing it.
   */
  private final Provider<RequestPasswordReset> requestPasswordResetProvider;

  private final Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public ForgottenViewModel_Factory(Provider<RequestPasswordReset> requestPasswordResetProvider,
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.requestPasswordResetProvider = requestPasswordResetProvider;
    this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public ForgottenViewModel get() {
    // The providers are called afresh on every get(), so each ForgottenViewModel is new even if
    // its dependencies are shared.
    return newInstance(requestPasswordResetProvider.get(), resetPasswordUseCaseProvider.get(), analyticsHelperProvider.get());
  }

  public static ForgottenViewModel_Factory create(
      Provider<RequestPasswordReset> requestPasswordResetProvider,
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ForgottenViewModel_Factory(requestPasswordResetProvider, resetPasswordUseCaseProvider, analyticsHelperProvider);
  }

  /**
   * Argument order here must follow ForgottenViewModel's constructor; get() relies on this method
   * rather than calling the constructor itself.
   */
  public static ForgottenViewModel newInstance(RequestPasswordReset requestPasswordReset,
      ResetPasswordUseCase resetPasswordUseCase, AnalyticsHelper analyticsHelper) {
    return new ForgottenViewModel(requestPasswordReset, resetPasswordUseCase, analyticsHelper);
  }
}
