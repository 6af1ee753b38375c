/*
 * Builds OutboundLogInteractor objects for Dagger from five collaborators: the outbound
 * repository, the app database, a PersistentStore, CourierRecognition and an Android Context. The
 * constructor and create() only store the providers. get() resolves all five in constructor order
 * and passes them to newInstance, the single call site of the interactor's constructor. Adding or
 * reordering a constructor parameter therefore means updating the fields, the constructor,
 * create(), get() and newInstance together.
 */
package galvito.android.modules.outbounds.domain;

import android.content.Context;

import com.galvito.database.database.AppDatabase;
import com.galvito.recognition.couriers.CourierRecognition;
import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import galvito.android.data.repositories.OutboundRepository;

import javax.inject.Provider;

public final class OutboundLogInteractor_Factory implements Factory<OutboundLogInteractor> {
  private final Provider<OutboundRepository> repositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<CourierRecognition> courierRecognitionProvider;

  /**
   * Context comes last in every parameter list here, and that position must stay matched with the
   * interactor's constructor.
   */
  private final Provider<Context> contextProvider;

  public OutboundLogInteractor_Factory(Provider<OutboundRepository> repositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<CourierRecognition> courierRecognitionProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.courierRecognitionProvider = courierRecognitionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OutboundLogInteractor get() {
    // No result is cached: each call asks every provider again and returns a new interactor.
    return newInstance(repositoryProvider.get(), appDatabaseProvider.get(), persistentStoreProvider.get(), courierRecognitionProvider.get(), contextProvider.get());
  }

  public static OutboundLogInteractor_Factory create(
      Provider<OutboundRepository> repositoryProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<CourierRecognition> courierRecognitionProvider, Provider<Context> contextProvider) {
    return new OutboundLogInteractor_Factory(repositoryProvider, appDatabaseProvider, persistentStoreProvider, courierRecognitionProvider, contextProvider);
  }

  /**
   * This method is static, so code that already holds all five collaborators can build the
   * interactor directly, bypassing the providers.
   */
  public static OutboundLogInteractor newInstance(OutboundRepository repository,
      AppDatabase appDatabase, PersistentStore persistentStore,
      CourierRecognition courierRecognition, Context context) {
    return new OutboundLogInteractor(repository, appDatabase, persistentStore, courierRecognition, context);
  }
}
