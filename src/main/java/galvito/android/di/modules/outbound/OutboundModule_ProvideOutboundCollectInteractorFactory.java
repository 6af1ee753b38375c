/*
 * Supplies an OutboundCollectInteractor to the Dagger graph by combining an OutboundModule
 * instance with providers for an OutboundRepository and an UploadCollectionSignatureUseCase. The
 * constructor and create only store these references, and nothing is resolved at that point. When
 * get runs, it asks each provider for a value and passes both values, with the module, to the
 * static provideOutboundCollectInteractor. That method delegates to the module and rejects a null
 * result.
 */
package galvito.android.di.modules.outbound;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvito.android.data.repositories.OutboundRepository;
import galvito.android.domain.interactor.parcels.UploadCollectionSignatureUseCase;
import galvito.android.modules.outbounds.domain.OutboundCollectInteractor;

import javax.inject.Provider;

public final class OutboundModule_ProvideOutboundCollectInteractorFactory implements Factory<OutboundCollectInteractor> {
    /**
     * Kept as a Provider rather than a resolved value, so the use case is looked up when get runs
     * and not when the factory is built.
     */
    private final Provider<UploadCollectionSignatureUseCase> uploadCollectionSignatureUseCaseProvider;

    /**
     * The module whose provide method does the real construction; this class only routes arguments
     * to it.
     */
    private final OutboundModule module;

    private final Provider<OutboundRepository> outboundRepositoryProvider;

    public OutboundModule_ProvideOutboundCollectInteractorFactory(OutboundModule module,
            Provider<OutboundRepository> outboundRepositoryProvider,
            Provider<UploadCollectionSignatureUseCase> uploadCollectionSignatureUseCaseProvider) {
        this.module = module;
        this.outboundRepositoryProvider = outboundRepositoryProvider;
        this.uploadCollectionSignatureUseCaseProvider = uploadCollectionSignatureUseCaseProvider;
    }

    @Override
    public OutboundCollectInteractor get() {
        // Each call repeats both provider lookups and the module call, and no result is cached
        // here. The arguments go in repository-then-use-case order, which is the module method's
        // parameter order.
        return provideOutboundCollectInteractor(module, outboundRepositoryProvider.get(), uploadCollectionSignatureUseCaseProvider.get());
    }

    public static OutboundModule_ProvideOutboundCollectInteractorFactory create(OutboundModule module,
            Provider<OutboundRepository> outboundRepositoryProvider,
            Provider<UploadCollectionSignatureUseCase> uploadCollectionSignatureUseCaseProvider) {
        // A static equivalent of the constructor with the same argument order; it adds no checks
        // of its own.
        return new OutboundModule_ProvideOutboundCollectInteractorFactory(module, outboundRepositoryProvider, uploadCollectionSignatureUseCaseProvider);
    }

    public static OutboundCollectInteractor provideOutboundCollectInteractor(OutboundModule instance,
            OutboundRepository outboundRepository, UploadCollectionSignatureUseCase uploadCollectionSignatureUseCase) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a missing interactor fails at injection time rather than at its first use.
        return Preconditions.checkNotNullFromProvides(instance.provideOutboundCollectInteractor(outboundRepository, uploadCollectionSignatureUseCase));
    }
}
