/*
 * Dagger Factory for ManageRecipientsInteractor, which is built from DeleteRecipientsUseCase,
 * GetAccountAccessUseCase and the app database. Providers are stored by the constructor or by
 * create and are only read inside get. get then passes the results to newInstance, which forwards
 * them unchanged to the interactor's constructor. Each get call yields a fresh interactor.
 */
package galvito.android.modules.manageRecipients.domain;

import com.galvito.database.database.AppDatabase;

import dagger.internal.Factory;

import galvito.android.domain.interactor.GetAccountAccessUseCase;

import javax.inject.Provider;

public final class ManageRecipientsInteractor_Factory implements Factory<ManageRecipientsInteractor> {
  private final Provider<DeleteRecipientsUseCase> deleteRecipientsUseCaseProvider;

  private final Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public ManageRecipientsInteractor_Factory(
      Provider<DeleteRecipientsUseCase> deleteRecipientsUseCaseProvider,
      Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.deleteRecipientsUseCaseProvider = deleteRecipientsUseCaseProvider;
    this.getAccountAccessUseCaseProvider = getAccountAccessUseCaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ManageRecipientsInteractor get() {
    // The providers are read in declaration order: delete use case, account-access use case,
    // database. A failure in an earlier provider prevents the later ones from being read.
    return newInstance(deleteRecipientsUseCaseProvider.get(), getAccountAccessUseCaseProvider.get(), appDatabaseProvider.get());
  }

  public static ManageRecipientsInteractor_Factory create(
      Provider<DeleteRecipientsUseCase> deleteRecipientsUseCaseProvider,
      Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new ManageRecipientsInteractor_Factory(deleteRecipientsUseCaseProvider, getAccountAccessUseCaseProvider, appDatabaseProvider);
  }

  /**
   * Callers that already hold the three dependencies can use this directly and skip the providers
   * entirely.
   */
  public static ManageRecipientsInteractor newInstance(
      DeleteRecipientsUseCase deleteRecipientsUseCase,
      GetAccountAccessUseCase getAccountAccessUseCase, AppDatabase appDatabase) {
    return new ManageRecipientsInteractor(deleteRecipientsUseCase, getAccountAccessUseCase, appDatabase);
  }
}
