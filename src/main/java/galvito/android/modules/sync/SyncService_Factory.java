/*
 * Builds SyncService instances from ten providers covering authentication, polling status, network
 * connectivity, four worker types, notifications, feature sync and token refresh. The constructor
 * or create() only stores the providers. get() then queries each provider left to right and passes
 * the results to newInstance, which invokes the SyncService constructor. No result is cached, so
 * each get() produces a fresh SyncService and triggers ten provider lookups.
 */
package galvito.android.modules.sync;

import com.galvito.orchestration.service.NetworkConnectivityService;

import dagger.internal.Factory;

import galvito.android.data.repositories.AuthenticationRepository;
import galvito.android.data.repositories.NotificationRepository;
import galvito.android.domain.interactor.authentication.RefreshTokenUseCase;
import galvito.android.domain.service.FeatureSyncService;
import galvito.android.domain.worker.inbound.SyncPollingStatus;
import galvito.android.modules.sync.worker.FirestoreSyncWorker;
import galvito.android.modules.sync.worker.ImageUploadWorker;
import galvito.android.modules.sync.worker.InboundSyncWorker;
import galvito.android.modules.sync.worker.OutBoundSyncWorker;

import javax.inject.Provider;

public final class SyncService_Factory implements Factory<SyncService> {
  /**
   * The name says user repository, but the type is AuthenticationRepository. newInstance passes it
   * as the first constructor argument under the name userRepository.
   */
  private final Provider<AuthenticationRepository> userRepositoryProvider;

  private final Provider<SyncPollingStatus> syncPollingStatusProvider;

  private final Provider<NetworkConnectivityService> networkConnectivityServiceProvider;

  private final Provider<FirestoreSyncWorker> firestoreSyncWorkerProvider;

  private final Provider<OutBoundSyncWorker> outBoundSyncWorkerProvider;

  private final Provider<InboundSyncWorker> inboundSyncWorkerProvider;

  private final Provider<ImageUploadWorker> imageUploadWorkerProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<FeatureSyncService> featureSyncServiceProvider;

  /**
   * RefreshTokenUseCase is last in the argument list, so get() queries it after every other
   * dependency.
   */
  private final Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider;

  /**
   * Each parameter is assigned to the field of the same name with no null checks. A null provider
   * only fails, with a NullPointerException, when get() calls it.
   */
  public SyncService_Factory(Provider<AuthenticationRepository> userRepositoryProvider,
      Provider<SyncPollingStatus> syncPollingStatusProvider,
      Provider<NetworkConnectivityService> networkConnectivityServiceProvider,
      Provider<FirestoreSyncWorker> firestoreSyncWorkerProvider,
      Provider<OutBoundSyncWorker> outBoundSyncWorkerProvider,
      Provider<InboundSyncWorker> inboundSyncWorkerProvider,
      Provider<ImageUploadWorker> imageUploadWorkerProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<FeatureSyncService> featureSyncServiceProvider,
      Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.syncPollingStatusProvider = syncPollingStatusProvider;
    this.networkConnectivityServiceProvider = networkConnectivityServiceProvider;
    this.firestoreSyncWorkerProvider = firestoreSyncWorkerProvider;
    this.outBoundSyncWorkerProvider = outBoundSyncWorkerProvider;
    this.inboundSyncWorkerProvider = inboundSyncWorkerProvider;
    this.imageUploadWorkerProvider = imageUploadWorkerProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.featureSyncServiceProvider = featureSyncServiceProvider;
    this.refreshTokenUseCaseProvider = refreshTokenUseCaseProvider;
  }

  @Override
  public SyncService get() {
    // The argument order must match the SyncService constructor. Because Java evaluates left to
    // right, a provider that throws stops every provider after it from being queried. For example,
    // if the FirestoreSyncWorker provider fails, the outbound, inbound, image upload,
    // notification, feature sync and token providers are never called.
    return newInstance(userRepositoryProvider.get(), syncPollingStatusProvider.get(), networkConnectivityServiceProvider.get(), firestoreSyncWorkerProvider.get(), outBoundSyncWorkerProvider.get(), inboundSyncWorkerProvider.get(), imageUploadWorkerProvider.get(), notificationRepositoryProvider.get(), featureSyncServiceProvider.get(), refreshTokenUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor. It takes the same ten providers in the same order and
   * returns a new, unshared factory each time.
   */
  public static SyncService_Factory create(
      Provider<AuthenticationRepository> userRepositoryProvider,
      Provider<SyncPollingStatus> syncPollingStatusProvider,
      Provider<NetworkConnectivityService> networkConnectivityServiceProvider,
      Provider<FirestoreSyncWorker> firestoreSyncWorkerProvider,
      Provider<OutBoundSyncWorker> outBoundSyncWorkerProvider,
      Provider<InboundSyncWorker> inboundSyncWorkerProvider,
      Provider<ImageUploadWorker> imageUploadWorkerProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<FeatureSyncService> featureSyncServiceProvider,
      Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider) {
    return new SyncService_Factory(userRepositoryProvider, syncPollingStatusProvider, networkConnectivityServiceProvider, firestoreSyncWorkerProvider, outBoundSyncWorkerProvider, inboundSyncWorkerProvider, imageUploadWorkerProvider, notificationRepositoryProvider, featureSyncServiceProvider, refreshTokenUseCaseProvider);
  }

  /**
   * Constructs a SyncService directly from ready values without any provider. The parameters map
   * one to one onto the constructor in the order listed.
   */
  public static SyncService newInstance(AuthenticationRepository userRepository,
      SyncPollingStatus syncPollingStatus, NetworkConnectivityService networkConnectivityService,
      FirestoreSyncWorker firestoreSyncWorker, OutBoundSyncWorker outBoundSyncWorker,
      InboundSyncWorker inboundSyncWorker, ImageUploadWorker imageUploadWorker,
      NotificationRepository notificationRepository, FeatureSyncService featureSyncService,
      RefreshTokenUseCase refreshTokenUseCase) {
    return new SyncService(userRepository, syncPollingStatus, networkConnectivityService, firestoreSyncWorker, outBoundSyncWorker, inboundSyncWorker, imageUploadWorker, notificationRepository, featureSyncService, refreshTokenUseCase);
  }
}
