/*
 * Builds FirestoreSyncWorker objects for Dagger from a NotificationRepository provider and a
 * NetworkConnectivityService provider. create() stores the two providers, get() asks each one for
 * a value, and newInstance() hands the repository and connectivity service to the worker's
 * constructor in that order.
 */
package galvito.android.sync.workers;

import dagger.internal.Factory;

import galvito.android.data.repositories.NotificationRepository;
import galvito.android.domain.services.NetworkConnectivityService;

import javax.inject.Provider;

public final class FirestoreSyncWorker_Factory implements Factory<FirestoreSyncWorker> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<NetworkConnectivityService> networkConnectivityProvider;

  public FirestoreSyncWorker_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<NetworkConnectivityService> networkConnectivityProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
  }

  @Override
  public FirestoreSyncWorker get() {
    // The notification repository is requested before the connectivity service, matching the
    // constructor's parameter order; every call yields a new worker.
    return newInstance(notificationRepositoryProvider.get(), networkConnectivityProvider.get());
  }

  public static FirestoreSyncWorker_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<NetworkConnectivityService> networkConnectivityProvider) {
    return new FirestoreSyncWorker_Factory(notificationRepositoryProvider, networkConnectivityProvider);
  }

  /**
   * Bypasses the providers for callers that already hold both dependencies.
   */
  public static FirestoreSyncWorker newInstance(NotificationRepository notificationRepository,
      NetworkConnectivityService networkConnectivity) {
    return new FirestoreSyncWorker(notificationRepository, networkConnectivity);
  }
}
