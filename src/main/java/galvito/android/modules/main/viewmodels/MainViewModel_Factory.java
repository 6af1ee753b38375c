/*
 * Produces MainViewModel instances for Dagger from three stored providers. Each get resolves the
 * data sync, the sync services and the feature flags, in that order, and passes them to
 * newInstance, which calls the constructor. No instance is cached here, so repeated get calls
 * create separate view models.
 */
package galvito.android.modules.main.viewmodels;

import dagger.internal.Factory;

import galvito.android.domain.flags.FeatureFlags;
import galvito.android.domain.workers.DataSync;
import galvito.android.sync.SyncServices;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * These providers are kept unresolved until get, so building the factory does not create any
   * dependency.
   */
  private final Provider<DataSync> dataSyncProvider;

  private final Provider<SyncServices> syncServicesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public MainViewModel_Factory(Provider<DataSync> dataSyncProvider,
      Provider<SyncServices> syncServicesProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.dataSyncProvider = dataSyncProvider;
    this.syncServicesProvider = syncServicesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public MainViewModel get() {
    // Resolution order follows the MainViewModel constructor parameters, which newInstance passes
    // by position.
    return newInstance(dataSyncProvider.get(), syncServicesProvider.get(), featureFlagsProvider.get());
  }

  public static MainViewModel_Factory create(Provider<DataSync> dataSyncProvider,
      Provider<SyncServices> syncServicesProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new MainViewModel_Factory(dataSyncProvider, syncServicesProvider, featureFlagsProvider);
  }

  /**
   * Direct construction path for callers that already have all three dependencies.
   */
  public static MainViewModel newInstance(DataSync dataSync, SyncServices syncServices,
      FeatureFlags featureFlags) {
    return new MainViewModel(dataSync, syncServices, featureFlags);
  }
}
