/*
 * Implements the SyncUserWorker assisted factory by forwarding the runtime Context and
 * WorkerParameters to SyncUserWorker_Factory, which adds the injected repository. The static
 * create wraps one instance in a Provider, so every lookup returns that same factory object.
 */
package galvito.android.domain.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncUserWorker_AssistedFactory_Impl implements SyncUserWorker_AssistedFactory {
  private final SyncUserWorker_Factory delegateFactory;

  SyncUserWorker_AssistedFactory_Impl(SyncUserWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncUserWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<SyncUserWorker_AssistedFactory> create(
      SyncUserWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncUserWorker_AssistedFactory_Impl(delegateFactory));
  }
}
