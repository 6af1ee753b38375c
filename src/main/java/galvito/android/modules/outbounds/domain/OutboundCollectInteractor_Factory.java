/*
 * Produces OutboundCollectInteractor instances for Dagger from two collaborators resolved on
 * demand: an OutboundRepository and an UploadCollectionSignatureUseCase. The constructor and
 * create() only store the providers. get() resolves both, repository first, and passes them to
 * newInstance, the only place the interactor's constructor is called.
 */
package galvito.android.modules.outbounds.domain;

import dagger.internal.Factory;

import galvito.android.data.repositories.OutboundRepository;
import galvito.android.domain.interactor.parcels.UploadCollectionSignatureUseCase;

import javax.inject.Provider;

public final class OutboundCollectInteractor_Factory implements Factory<OutboundCollectInteractor> {
  private final Provider<OutboundRepository> outboundRepositoryProvider;

  private final Provider<UploadCollectionSignatureUseCase> uploadCollectionSignatureUseCaseProvider;

  public OutboundCollectInteractor_Factory(
      Provider<OutboundRepository> outboundRepositoryProvider,
      Provider<UploadCollectionSignatureUseCase> uploadCollectionSignatureUseCaseProvider) {
    this.outboundRepositoryProvider = outboundRepositoryProvider;
    this.uploadCollectionSignatureUseCaseProvider = uploadCollectionSignatureUseCaseProvider;
  }

  @Override
  public OutboundCollectInteractor get() {
    // Both providers are asked again on every call, so two get() calls yield two separate
    // interactors even if the collaborators behind them are shared.
    return newInstance(outboundRepositoryProvider.get(), uploadCollectionSignatureUseCaseProvider.get());
  }

  public static OutboundCollectInteractor_Factory create(
      Provider<OutboundRepository> outboundRepositoryProvider,
      Provider<UploadCollectionSignatureUseCase> uploadCollectionSignatureUseCaseProvider) {
    return new OutboundCollectInteractor_Factory(outboundRepositoryProvider, uploadCollectionSignatureUseCaseProvider);
  }

  /**
   * Keep this parameter order in step with the interactor's constructor. The two arguments have
   * distinct types, so a mismatch fails to compile rather than silently swapping them.
   */
  public static OutboundCollectInteractor newInstance(OutboundRepository outboundRepository,
      UploadCollectionSignatureUseCase uploadCollectionSignatureUseCase) {
    return new OutboundCollectInteractor(outboundRepository, uploadCollectionSignatureUseCase);
  }
}
