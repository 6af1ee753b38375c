/*
 * Builds UpdateUserUseCase objects for Dagger from a UsersRepository provider and an
 * AnalyticsService provider. get resolves both providers on each call and passes them to
 * newInstance, which calls the constructor with the repository first and the analytics service
 * second. create wraps the providers in a new factory. The argument order must follow
 * UpdateUserUseCase's constructor.
 */
package galvito.android.modules.manageUsers.domain;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.data.repositories.UsersRepository;

import javax.inject.Provider;

public final class UpdateUserUseCase_Factory implements Factory<UpdateUserUseCase> {
  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UpdateUserUseCase_Factory(Provider<UsersRepository> usersRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public UpdateUserUseCase get() {
    // Each call returns a new use case, and whether the repository and analytics instances are
    // shared depends on their component scope.
    return newInstance(usersRepositoryProvider.get(), analyticsServiceProvider.get());
  }

  public static UpdateUserUseCase_Factory create(
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UpdateUserUseCase_Factory(usersRepositoryProvider, analyticsServiceProvider);
  }

  public static UpdateUserUseCase newInstance(UsersRepository usersRepository,
      AnalyticsService analyticsService) {
    return new UpdateUserUseCase(usersRepository, analyticsService);
  }
}
