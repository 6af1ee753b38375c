/*
 * Adds SyncUsersWorker's assisted factory to a map keyed by the worker's fully qualified name. The
 * key must equal that name, or the worker cannot be found by it.
 */
package galvito.android.domain.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncUsersWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("galvito.android.domain.workers.SyncUsersWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SyncUsersWorker_AssistedFactory factory);
}
