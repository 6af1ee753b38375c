/*
 * Builds AuditInteractor objects for Dagger from providers of the parcel repository, the app
 * database and the parcel details mapper. create stores the providers. get reads each provider
 * once per call and forwards the values to newInstance, which calls the interactor's constructor
 * in that same order. Each get yields a new interactor; whether the three dependencies are shared
 * depends on the providers.
 */
package galvito.android.modules.audit.domain;

import com.galvito.database.database.AppDatabase;

import dagger.internal.Factory;

import galvito.android.data.repositories.ParcelRepository;
import galvito.android.modules.audit.model.ParcelDetailsMapper;

import javax.inject.Provider;

public final class AuditInteractor_Factory implements Factory<AuditInteractor> {
  private final Provider<ParcelRepository> parcelRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ParcelDetailsMapper> parcelDetailsMapperProvider;

  public AuditInteractor_Factory(Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ParcelDetailsMapper> parcelDetailsMapperProvider) {
    this.parcelRepositoryProvider = parcelRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.parcelDetailsMapperProvider = parcelDetailsMapperProvider;
  }

  @Override
  public AuditInteractor get() {
    return newInstance(parcelRepositoryProvider.get(), appDatabaseProvider.get(), parcelDetailsMapperProvider.get());
  }

  public static AuditInteractor_Factory create(
      Provider<ParcelRepository> parcelRepositoryProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<ParcelDetailsMapper> parcelDetailsMapperProvider) {
    return new AuditInteractor_Factory(parcelRepositoryProvider, appDatabaseProvider, parcelDetailsMapperProvider);
  }

  /**
   * Lets callers that already hold the repository, database and mapper build an interactor
   * directly. get also delegates here.
   */
  public static AuditInteractor newInstance(ParcelRepository parcelRepository,
      AppDatabase appDatabase, ParcelDetailsMapper parcelDetailsMapper) {
    return new AuditInteractor(parcelRepository, appDatabase, parcelDetailsMapper);
  }
}
