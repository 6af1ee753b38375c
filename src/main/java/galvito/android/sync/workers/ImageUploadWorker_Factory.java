/*
 * Builds ImageUploadWorker objects for Dagger from providers of the app database, an
 * ImageRequestHelper and the network connectivity service. get() resolves all three in that order
 * and newInstance() passes them to the worker's constructor.
 */
package galvito.android.sync.workers;

import dagger.internal.Factory;

import galvito.android.data.repositories.datasources.AppDatabase;
import galvito.android.domain.services.NetworkConnectivityService;
import galvito.android.sync.helpers.outbound.ImageRequestHelper;

import javax.inject.Provider;

public final class ImageUploadWorker_Factory implements Factory<ImageUploadWorker> {
  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Any Provider of ImageRequestHelper fits here, including ImageRequestHelper_Factory, which
   * implements Factory and so is itself a Provider; with that factory wired in, each worker gets
   * its own newly built helper.
   */
  private final Provider<ImageRequestHelper> imageRequestHelperProvider;

  private final Provider<NetworkConnectivityService> networkConnectivityProvider;

  public ImageUploadWorker_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<ImageRequestHelper> imageRequestHelperProvider,
      Provider<NetworkConnectivityService> networkConnectivityProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.imageRequestHelperProvider = imageRequestHelperProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
  }

  @Override
  public ImageUploadWorker get() {
    // Resolves the database, helper and connectivity service in argument order and returns a new
    // worker each time.
    return newInstance(appDatabaseProvider.get(), imageRequestHelperProvider.get(), networkConnectivityProvider.get());
  }

  public static ImageUploadWorker_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<ImageRequestHelper> imageRequestHelperProvider,
      Provider<NetworkConnectivityService> networkConnectivityProvider) {
    return new ImageUploadWorker_Factory(appDatabaseProvider, imageRequestHelperProvider, networkConnectivityProvider);
  }

  public static ImageUploadWorker newInstance(AppDatabase appDatabase,
      ImageRequestHelper imageRequestHelper, NetworkConnectivityService networkConnectivity) {
    return new ImageUploadWorker(appDatabase, imageRequestHelper, networkConnectivity);
  }
}
