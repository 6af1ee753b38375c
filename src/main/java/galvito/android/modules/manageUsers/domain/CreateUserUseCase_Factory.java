/*
 * Builds CreateUserUseCase objects for Dagger from a UsersRepository provider and an
 * AnalyticsService provider. create wraps the two providers in a factory, and get resolves both
 * providers on each call and passes them to newInstance. newInstance calls the constructor with
 * the repository first and the analytics service second. That order must track the
 * CreateUserUseCase constructor.
 */
package galvito.android.modules.manageUsers.domain;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.data.repositories.UsersRepository;

import javax.inject.Provider;

public final class CreateUserUseCase_Factory implements Factory<CreateUserUseCase> {
  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CreateUserUseCase_Factory(Provider<UsersRepository> usersRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CreateUserUseCase get() {
    // No caching here: each call produces a new use case, and the repository and analytics
    // instances it receives depend on their component scope.
    return newInstance(usersRepositoryProvider.get(), analyticsServiceProvider.get());
  }

  public static CreateUserUseCase_Factory create(
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CreateUserUseCase_Factory(usersRepositoryProvider, analyticsServiceProvider);
  }

  public static CreateUserUseCase newInstance(UsersRepository usersRepository,
      AnalyticsService analyticsService) {
    return new CreateUserUseCase(usersRepository, analyticsService);
  }
}
