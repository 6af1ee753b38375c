/*
 * Creates RequestPasswordReset objects from a single AuthenticationRepository provider. The
 * constructor or create() stores the provider, and each get() resolves it and passes the
 * repository to newInstance(), which calls the constructor.
 */
package galvito.android.modules.onboarding.domain;

import dagger.internal.Factory;

import galvito.android.data.repositories.AuthenticationRepository;

import javax.inject.Provider;

public final class RequestPasswordReset_Factory implements Factory<RequestPasswordReset> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public RequestPasswordReset_Factory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public RequestPasswordReset get() {
    // A new RequestPasswordReset is built on every call, while the repository it receives is
    // whatever the provider currently returns.
    return newInstance(authenticationRepositoryProvider.get());
  }

  public static RequestPasswordReset_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new RequestPasswordReset_Factory(authenticationRepositoryProvider);
  }

  public static RequestPasswordReset newInstance(AuthenticationRepository authenticationRepository) {
    return new RequestPasswordReset(authenticationRepository);
  }
}
