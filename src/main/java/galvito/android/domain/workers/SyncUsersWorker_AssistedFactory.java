/*
 * Declares the assisted factory through which SyncUsersWorker is built from a runtime Context and
 * WorkerParameters.
 */
package galvito.android.domain.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncUsersWorker_AssistedFactory extends WorkerAssistedFactory<SyncUsersWorker> {
}
