/*
 * Supplies HistorySessionInteractor instances to Dagger from five providers covering the app
 * database, the parcels, user and account access use cases, and the image delegate. create wraps
 * the providers once; every get call then reads one value from each provider and hands the five to
 * newInstance, which invokes the constructor with the same argument order.
 */
package galvito.android.modules.history.domain.offline;

import com.galvito.database.database.AppDatabase;

import dagger.internal.Factory;

import galvito.android.domain.interactor.GetAccountAccessUseCase;
import galvito.android.domain.interactor.parcels.GetParcelsUseCase;
import galvito.android.domain.interactor.users.GetUserUseCase;
import galvito.android.modules.image.ImageDelegate;

import javax.inject.Provider;

public final class HistorySessionInteractor_Factory implements Factory<HistorySessionInteractor> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<GetParcelsUseCase> getParcelsUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider;

  private final Provider<ImageDelegate> imageDelegateProvider;

  /**
   * Holds the providers only; nothing is resolved until get is called, so building the factory
   * does not touch the database or the use cases.
   */
  public HistorySessionInteractor_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<GetParcelsUseCase> getParcelsUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider,
      Provider<ImageDelegate> imageDelegateProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.getParcelsUseCaseProvider = getParcelsUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getAccountAccessUseCaseProvider = getAccountAccessUseCaseProvider;
    this.imageDelegateProvider = imageDelegateProvider;
  }

  @Override
  public HistorySessionInteractor get() {
    // Argument order must match newInstance and the constructor; all five parameter types differ,
    // so a reorder fails to compile rather than silently swapping values.
    return newInstance(appDatabaseProvider.get(), getParcelsUseCaseProvider.get(), getUserUseCaseProvider.get(), getAccountAccessUseCaseProvider.get(), imageDelegateProvider.get());
  }

  public static HistorySessionInteractor_Factory create(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<GetParcelsUseCase> getParcelsUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider,
      Provider<ImageDelegate> imageDelegateProvider) {
    return new HistorySessionInteractor_Factory(appDatabaseProvider, getParcelsUseCaseProvider, getUserUseCaseProvider, getAccountAccessUseCaseProvider, imageDelegateProvider);
  }

  /**
   * Direct construction path for callers holding all five dependencies, also used by get.
   */
  public static HistorySessionInteractor newInstance(AppDatabase appDatabase,
      GetParcelsUseCase getParcelsUseCase, GetUserUseCase getUserUseCase,
      GetAccountAccessUseCase getAccountAccessUseCase, ImageDelegate imageDelegate) {
    return new HistorySessionInteractor(appDatabase, getParcelsUseCase, getUserUseCase, getAccountAccessUseCase, imageDelegate);
  }
}
