/*
 * Builds RemoteConfigService objects from providers of the feature flags, the remote config helper
 * and a Context. Only the providers are stored at construction. Every get() pulls one value from
 * each provider and passes them to newInstance, which forwards them unchanged to the service
 * constructor.
 */
package galvito.android.modules.config.domain;

import android.content.Context;

import com.galvito.feature_flags.flags.FeatureFlags;
import com.galvito.feature_flags.remote.RemoteConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigService_Factory implements Factory<RemoteConfigService> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<Context> contextProvider;

  public RemoteConfigService_Factory(Provider<FeatureFlags> featureFlagsProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<Context> contextProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfigService get() {
    return newInstance(featureFlagsProvider.get(), remoteConfigHelperProvider.get(), contextProvider.get());
  }

  public static RemoteConfigService_Factory create(Provider<FeatureFlags> featureFlagsProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<Context> contextProvider) {
    return new RemoteConfigService_Factory(featureFlagsProvider, remoteConfigHelperProvider, contextProvider);
  }

  /**
   * Callers that already hold the three values can use this without the providers. It adds no
   * checks, so null arguments reach the constructor as they are.
   */
  public static RemoteConfigService newInstance(FeatureFlags featureFlags,
      RemoteConfigHelper remoteConfigHelper, Context context) {
    return new RemoteConfigService(featureFlags, remoteConfigHelper, context);
  }
}
