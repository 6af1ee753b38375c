/*
 * Produces an OutboundHistoryInteractor from OutboundModule, with an OutboundRepository as its
 * only dependency. On get, the repository provider is resolved and passed with the module to the
 * static provideOutboundHistoryInteractor. That method calls the module's method and throws a
 * NullPointerException if the result is null.
 */
package galvito.android.di.modules.outbound;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvito.android.data.repositories.OutboundRepository;
import galvito.android.modules.outbounds.domain.OutboundHistoryInteractor;

import javax.inject.Provider;

public final class OutboundModule_ProvideOutboundHistoryInteractorFactory implements Factory<OutboundHistoryInteractor> {
    private final Provider<OutboundRepository> repoProvider;

    private final OutboundModule module;

    public OutboundModule_ProvideOutboundHistoryInteractorFactory(OutboundModule module,
            Provider<OutboundRepository> repoProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
    }

    @Override
    public OutboundHistoryInteractor get() {
        // The repository is fetched anew on every call, and whether it is the same instance each
        // time is decided by the provider, not here.
        return provideOutboundHistoryInteractor(module, repoProvider.get());
    }

    public static OutboundModule_ProvideOutboundHistoryInteractorFactory create(OutboundModule module,
            Provider<OutboundRepository> repoProvider) {
        return new OutboundModule_ProvideOutboundHistoryInteractorFactory(module, repoProvider);
    }

    public static OutboundHistoryInteractor provideOutboundHistoryInteractor(OutboundModule instance,
            OutboundRepository repo) {
        // The null check turns a null from the module into an immediate failure at injection time.
        return Preconditions.checkNotNullFromProvides(instance.provideOutboundHistoryInteractor(repo));
    }
}
