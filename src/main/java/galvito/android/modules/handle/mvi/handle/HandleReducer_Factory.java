/*
 * Builds HandleReducer objects for Dagger from three providers: an AnalyticsService, a BitmapCache
 * and an Android Context. The static create wraps the providers in a new factory. get draws one
 * value from each provider and passes them to newInstance, which is the plain constructor call
 * used both by the factory and by direct callers.
 */
package galvito.android.modules.handle.mvi.handle;

import android.content.Context;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.scan.BitmapCache;

import javax.inject.Provider;

public final class HandleReducer_Factory implements Factory<HandleReducer> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<BitmapCache> bitmapCacheProvider;

  private final Provider<Context> contextProvider;

  public HandleReducer_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BitmapCache> bitmapCacheProvider, Provider<Context> contextProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.bitmapCacheProvider = bitmapCacheProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HandleReducer get() {
    // Each call asks every provider again, so whether two reducers share these objects depends
    // only on what the providers return.
    return newInstance(analyticsServiceProvider.get(), bitmapCacheProvider.get(), contextProvider.get());
  }

  public static HandleReducer_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BitmapCache> bitmapCacheProvider, Provider<Context> contextProvider) {
    return new HandleReducer_Factory(analyticsServiceProvider, bitmapCacheProvider, contextProvider);
  }

  public static HandleReducer newInstance(AnalyticsService analyticsService,
      BitmapCache bitmapCache, Context context) {
    return new HandleReducer(analyticsService, bitmapCache, context);
  }
}
