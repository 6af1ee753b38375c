/*
 * Creates LogoutUseCase for Dagger by reading an AuthenticationRepository from its provider on
 * each get and passing it to the constructor. create only stores the provider, so the repository
 * is resolved only when an instance is requested.
 */
package galvito.android.modules.account.domain;

import dagger.internal.Factory;

import galvito.android.data.repositories.AuthenticationRepository;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public LogoutUseCase_Factory(Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public LogoutUseCase get() {
    return newInstance(authenticationRepositoryProvider.get());
  }

  public static LogoutUseCase_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new LogoutUseCase_Factory(authenticationRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case without going through a
   * provider.
   */
  public static LogoutUseCase newInstance(AuthenticationRepository authenticationRepository) {
    return new LogoutUseCase(authenticationRepository);
  }
}
