/*
 * Declares the assisted factory through which SyncUserWorker is built from a runtime Context and
 * WorkerParameters.
 */
package galvito.android.domain.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncUserWorker_AssistedFactory extends WorkerAssistedFactory<SyncUserWorker> {
}
