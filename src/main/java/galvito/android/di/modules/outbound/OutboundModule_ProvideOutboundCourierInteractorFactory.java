/*
 * Supplies an OutboundCourierInteractor from OutboundModule using three dependencies: an
 * OutboundRepository, the AppDatabase and a GetAccountAccessUseCase. The constructor and create
 * store the providers untouched. On get, each provider is asked for a value in repository,
 * database, access order. The static provideOutboundCourierInteractor then passes those values to
 * the module and checks that the result is non-null.
 */
package galvito.android.di.modules.outbound;

import com.galvito.database.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvito.android.data.repositories.OutboundRepository;
import galvito.android.domain.interactor.GetAccountAccessUseCase;
import galvito.android.modules.outbounds.domain.OutboundCourierInteractor;

import javax.inject.Provider;

public final class OutboundModule_ProvideOutboundCourierInteractorFactory implements Factory<OutboundCourierInteractor> {
    /**
     * Resolved lazily through get, like the other providers, so building this factory never forces
     * the access use case into existence.
     */
    private final Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider;

    private final OutboundModule module;

    private final Provider<OutboundRepository> repositoryProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    public OutboundModule_ProvideOutboundCourierInteractorFactory(OutboundModule module,
            Provider<OutboundRepository> repositoryProvider, Provider<AppDatabase> appDatabaseProvider,
            Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.getAccountAccessUseCaseProvider = getAccountAccessUseCaseProvider;
    }

    @Override
    public OutboundCourierInteractor get() {
        // All three providers are queried before the module method runs, so a failure in any
        // lookup stops construction before the module is reached. Nothing is cached, so every call
        // goes back to the providers and the module.
        return provideOutboundCourierInteractor(module, repositoryProvider.get(), appDatabaseProvider.get(), getAccountAccessUseCaseProvider.get());
    }

    public static OutboundModule_ProvideOutboundCourierInteractorFactory create(OutboundModule module,
            Provider<OutboundRepository> repositoryProvider, Provider<AppDatabase> appDatabaseProvider,
            Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider) {
        // Same arguments and order as the constructor, which lets callers build the factory
        // without naming the constructor.
        return new OutboundModule_ProvideOutboundCourierInteractorFactory(module, repositoryProvider, appDatabaseProvider, getAccountAccessUseCaseProvider);
    }

    public static OutboundCourierInteractor provideOutboundCourierInteractor(OutboundModule instance,
            OutboundRepository repository, AppDatabase appDatabase,
            GetAccountAccessUseCase getAccountAccessUseCase) {
        // Being static, this can be called with values already in hand, skipping the providers but
        // keeping the same null check on the module's result.
        return Preconditions.checkNotNullFromProvides(instance.provideOutboundCourierInteractor(repository, appDatabase, getAccountAccessUseCase));
    }
}
