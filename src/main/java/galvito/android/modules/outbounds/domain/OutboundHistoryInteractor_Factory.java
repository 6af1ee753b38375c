/*
 * Supplies OutboundHistoryInteractor to Dagger from one OutboundRepository Provider. The provider
 * is stored when the factory is created and resolved only inside get(), before newInstance builds
 * the interactor.
 */
package galvito.android.modules.outbounds.domain;

import dagger.internal.Factory;

import galvito.android.data.repositories.OutboundRepository;

import javax.inject.Provider;

public final class OutboundHistoryInteractor_Factory implements Factory<OutboundHistoryInteractor> {
  private final Provider<OutboundRepository> repoProvider;

  public OutboundHistoryInteractor_Factory(Provider<OutboundRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public OutboundHistoryInteractor get() {
    // Every call produces a new interactor built on whatever repository the provider returns at
    // that moment.
    return newInstance(repoProvider.get());
  }

  public static OutboundHistoryInteractor_Factory create(
      Provider<OutboundRepository> repoProvider) {
    return new OutboundHistoryInteractor_Factory(repoProvider);
  }

  public static OutboundHistoryInteractor newInstance(OutboundRepository repo) {
    return new OutboundHistoryInteractor(repo);
  }
}
