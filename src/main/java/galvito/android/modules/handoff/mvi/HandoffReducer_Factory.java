/*
 * Creates HandoffReducer objects for Dagger from five providers: PersistentStore, FeatureFlags,
 * AnalyticsService, BitmapCache and an Android Context. The constructor only stores the providers.
 * Each get() reads one value from each provider in that order and hands them to newInstance, which
 * calls the HandoffReducer constructor, so every get() yields a new reducer. create wraps the
 * constructor, and newInstance can be called with instances directly.
 */
package galvito.android.modules.handoff.mvi;

import android.content.Context;

import com.galvito.analytics.AnalyticsService;
import com.galvito.feature_flags.flags.FeatureFlags;
import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import galvito.android.modules.scan.BitmapCache;

import javax.inject.Provider;

public final class HandoffReducer_Factory implements Factory<HandoffReducer> {
  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<BitmapCache> bitmapCacheProvider;

  private final Provider<Context> contextProvider;

  public HandoffReducer_Factory(Provider<PersistentStore> persistentStoreProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BitmapCache> bitmapCacheProvider, Provider<Context> contextProvider) {
    this.persistentStoreProvider = persistentStoreProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.bitmapCacheProvider = bitmapCacheProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HandoffReducer get() {
    // A provider that throws ends the call before any reducer exists. The Context is requested
    // last, after the other four have been resolved.
    return newInstance(persistentStoreProvider.get(), featureFlagsProvider.get(), analyticsServiceProvider.get(), bitmapCacheProvider.get(), contextProvider.get());
  }

  public static HandoffReducer_Factory create(
      Provider<PersistentStore> persistentStoreProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BitmapCache> bitmapCacheProvider, Provider<Context> contextProvider) {
    return new HandoffReducer_Factory(persistentStoreProvider, featureFlagsProvider, analyticsServiceProvider, bitmapCacheProvider, contextProvider);
  }

  /**
   * The argument order must match HandoffReducer's constructor: persistentStore, featureFlags,
   * analyticsService, bitmapCache, context.
   */
  public static HandoffReducer newInstance(PersistentStore persistentStore,
      FeatureFlags featureFlags, AnalyticsService analyticsService, BitmapCache bitmapCache,
      Context context) {
    return new HandoffReducer(persistentStore, featureFlags, analyticsService, bitmapCache, context);
  }
}
