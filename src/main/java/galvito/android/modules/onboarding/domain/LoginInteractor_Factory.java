/*
 * Creates LoginInteractor objects from three Providers: an AuthenticationRepository, a
 * PersistentStore and an OktaService. The constructor or create() stores the providers in final
 * fields and never replaces them. Each get() resolves them in that fixed order and hands the three
 * values to newInstance(), which is the plain constructor call and can also be used directly when
 * the dependencies are already in hand.
 */
package galvito.android.modules.onboarding.domain;

import dagger.internal.Factory;

import galvito.android.data.repositories.AuthenticationRepository;
import galvito.android.data.store.persistence.PersistentStore;
import galvito.android.modules.sso.okta.OktaService;

import javax.inject.Provider;

public final class LoginInteractor_Factory implements Factory<LoginInteractor> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<OktaService> oktaServiceProvider;

  public LoginInteractor_Factory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<OktaService> oktaServiceProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.oktaServiceProvider = oktaServiceProvider;
  }

  @Override
  public LoginInteractor get() {
    // Every get() constructs a new LoginInteractor; only the three dependencies may be shared,
    // depending on what each provider returns.
    return newInstance(authenticationRepositoryProvider.get(), persistentStoreProvider.get(), oktaServiceProvider.get());
  }

  public static LoginInteractor_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<OktaService> oktaServiceProvider) {
    return new LoginInteractor_Factory(authenticationRepositoryProvider, persistentStoreProvider, oktaServiceProvider);
  }

  /**
   * The arguments go to the constructor in the same order as the fields, so the order must match
   * LoginInteractor's constructor signature.
   */
  public static LoginInteractor newInstance(AuthenticationRepository authenticationRepository,
      PersistentStore persistentStore, OktaService oktaService) {
    return new LoginInteractor(authenticationRepository, persistentStore, oktaService);
  }
}
