/*
 * Creates ResetPasswordUseCase objects for Dagger from one AuthenticationRepository provider. The
 * constructor or create() stores the provider; each get() pulls a repository from it and hands it
 * to newInstance(), the bare constructor call.
 */
package galvito.android.modules.onboarding.domain;

import dagger.internal.Factory;

import galvito.android.data.repositories.AuthenticationRepository;

import javax.inject.Provider;

public final class ResetPasswordUseCase_Factory implements Factory<ResetPasswordUseCase> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public ResetPasswordUseCase_Factory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public ResetPasswordUseCase get() {
    // No caching happens here: two get() calls give two distinct use-case objects, possibly
    // holding the same repository.
    return newInstance(authenticationRepositoryProvider.get());
  }

  public static ResetPasswordUseCase_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new ResetPasswordUseCase_Factory(authenticationRepositoryProvider);
  }

  public static ResetPasswordUseCase newInstance(
      AuthenticationRepository authenticationRepository) {
    return new ResetPasswordUseCase(authenticationRepository);
  }
}
