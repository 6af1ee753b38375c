/*
 * Builds DeleteUsersUseCase objects for Dagger from three providers. get resolves them in field
 * order on each call: account-access use case, users repository, analytics service. It passes them
 * to newInstance, which calls the constructor directly. create is the static entry that wraps the
 * providers. The same three-argument order appears in the constructor, create and newInstance, and
 * it must match DeleteUsersUseCase's constructor.
 */
package galvito.android.modules.manageUsers.domain;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.data.repositories.UsersRepository;
import galvito.android.domain.interactor.GetAccountAccessUseCase;

import javax.inject.Provider;

public final class DeleteUsersUseCase_Factory implements Factory<DeleteUsersUseCase> {
  private final Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DeleteUsersUseCase_Factory(
      Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.getAccountAccessUseCaseProvider = getAccountAccessUseCaseProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public DeleteUsersUseCase get() {
    // A GetAccountAccessUseCase is obtained alongside the repository on every call, so each new
    // DeleteUsersUseCase gets whatever instance the component's scope for that use case yields.
    return newInstance(getAccountAccessUseCaseProvider.get(), usersRepositoryProvider.get(), analyticsServiceProvider.get());
  }

  public static DeleteUsersUseCase_Factory create(
      Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DeleteUsersUseCase_Factory(getAccountAccessUseCaseProvider, usersRepositoryProvider, analyticsServiceProvider);
  }

  public static DeleteUsersUseCase newInstance(GetAccountAccessUseCase getAccountAccessUseCase,
      UsersRepository usersRepository, AnalyticsService analyticsService) {
    return new DeleteUsersUseCase(getAccountAccessUseCase, usersRepository, analyticsService);
  }
}
