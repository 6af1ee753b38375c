/*
 * Adds SyncUserWorker's assisted factory to a map keyed by the worker's fully qualified class
 * name, so the worker can be found by that name.
 */
package galvito.android.domain.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncUserWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("galvito.android.domain.workers.SyncUserWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SyncUserWorker_AssistedFactory factory);
}
