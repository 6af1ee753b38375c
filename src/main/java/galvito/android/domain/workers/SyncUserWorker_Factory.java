/*
 * Builds SyncUserWorker by joining the two values WorkManager supplies at run time, Context and
 * WorkerParameters, with an AccountRepository read from its provider. get is the path the assisted
 * factory calls, and newInstance takes all three values ready-made.
 */
package galvito.android.domain.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import galvito.android.data.repositories.AccountRepository;

import javax.inject.Provider;

public final class SyncUserWorker_Factory {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public SyncUserWorker_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public SyncUserWorker get(Context context, WorkerParameters params) {
    // The repository is fetched anew on each call, so each worker gets whatever the provider's
    // scoping yields.
    return newInstance(context, params, accountRepositoryProvider.get());
  }

  public static SyncUserWorker_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new SyncUserWorker_Factory(accountRepositoryProvider);
  }

  public static SyncUserWorker newInstance(Context context, WorkerParameters params,
      AccountRepository accountRepository) {
    return new SyncUserWorker(context, params, accountRepository);
  }
}
