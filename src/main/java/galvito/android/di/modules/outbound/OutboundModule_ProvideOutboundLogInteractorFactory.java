/*
 * Builds an OutboundLogInteractor through OutboundModule from five dependencies: an
 * OutboundRepository, the AppDatabase, a PersistentStore, a CourierRecognition and an Android
 * Context. The constructor and create keep only providers, so none of these is created until get
 * is called. get resolves all five in a fixed order and hands them, with the module, to the static
 * provideOutboundLogInteractor. That method delegates to the module and rejects a null result.
 */
package galvito.android.di.modules.outbound;

import android.content.Context;

import com.galvito.database.database.AppDatabase;
import com.galvito.recognition.couriers.CourierRecognition;
import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvito.android.data.repositories.OutboundRepository;
import galvito.android.modules.outbounds.domain.OutboundLogInteractor;

import javax.inject.Provider;

public final class OutboundModule_ProvideOutboundLogInteractorFactory implements Factory<OutboundLogInteractor> {
    /**
     * Like the other provider fields, this is read only inside get, never in the constructor.
     */
    private final Provider<AppDatabase> appDatabaseProvider;

    private final OutboundModule module;

    private final Provider<OutboundRepository> repositoryProvider;

    private final Provider<PersistentStore> persistentStoreProvider;

    private final Provider<CourierRecognition> courierRecognitionProvider;

    /**
     * An Android Context supplied by the graph; which context it is depends on how the Context
     * binding is set up outside this class.
     */
    private final Provider<Context> contextProvider;

    public OutboundModule_ProvideOutboundLogInteractorFactory(OutboundModule module,
            Provider<OutboundRepository> repositoryProvider, Provider<AppDatabase> appDatabaseProvider,
            Provider<PersistentStore> persistentStoreProvider,
            Provider<CourierRecognition> courierRecognitionProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.persistentStoreProvider = persistentStoreProvider;
        this.courierRecognitionProvider = courierRecognitionProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public OutboundLogInteractor get() {
        // The five lookups run left to right (repository, database, store, recognition, context)
        // before the module is called. An exception from any provider therefore aborts the call
        // with no interactor built, and each call repeats every lookup.
        return provideOutboundLogInteractor(module, repositoryProvider.get(), appDatabaseProvider.get(), persistentStoreProvider.get(), courierRecognitionProvider.get(), contextProvider.get());
    }

    public static OutboundModule_ProvideOutboundLogInteractorFactory create(OutboundModule module,
            Provider<OutboundRepository> repositoryProvider, Provider<AppDatabase> appDatabaseProvider,
            Provider<PersistentStore> persistentStoreProvider,
            Provider<CourierRecognition> courierRecognitionProvider,
            Provider<Context> contextProvider) {
        // Argument order matches the constructor exactly, and the four distinct provider types
        // keep the compiler from accepting a swapped pair.
        return new OutboundModule_ProvideOutboundLogInteractorFactory(module, repositoryProvider, appDatabaseProvider, persistentStoreProvider, courierRecognitionProvider, contextProvider);
    }

    public static OutboundLogInteractor provideOutboundLogInteractor(OutboundModule instance,
            OutboundRepository repository, AppDatabase appDatabase,
            PersistentStore persistentStore, CourierRecognition courierRecognition,
            Context context) {
        // Static so callers holding resolved values can reuse the module call and its non-null
        // guarantee; a null from the module raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideOutboundLogInteractor(repository, appDatabase, persistentStore, courierRecognition, context));
    }
}
