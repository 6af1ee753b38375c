/*
 * Implements the SyncUsersWorker assisted factory by handing the runtime Context and
 * WorkerParameters to SyncUsersWorker_Factory, which adds the five injected dependencies. The
 * static create wraps one instance in a Provider, so every lookup returns that same factory
 * object.
 */
package galvito.android.domain.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncUsersWorker_AssistedFactory_Impl implements SyncUsersWorker_AssistedFactory {
  private final SyncUsersWorker_Factory delegateFactory;

  SyncUsersWorker_AssistedFactory_Impl(SyncUsersWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncUsersWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<SyncUsersWorker_AssistedFactory> create(
      SyncUsersWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncUsersWorker_AssistedFactory_Impl(delegateFactory));
  }
}
