/*
 * Builds ParcelDetailsReducer instances for Dagger from a bitmap cache and an Android Context. The
 * factory holds only the two Providers. Each get() call pulls a fresh value from both and hands
 * them to newInstance, the single place the reducer's constructor is called, while create() only
 * wraps the providers.
 */
package galvito.android.modules.parcels.mvi;

import android.content.Context;

import dagger.internal.Factory;

import galvito.android.modules.scan.BitmapCache;

import javax.inject.Provider;

public final class ParcelDetailsReducer_Factory implements Factory<ParcelDetailsReducer> {
  private final Provider<BitmapCache> bitmapCacheProvider;

  private final Provider<Context> contextProvider;

  public ParcelDetailsReducer_Factory(Provider<BitmapCache> bitmapCacheProvider,
      Provider<Context> contextProvider) {
    this.bitmapCacheProvider = bitmapCacheProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ParcelDetailsReducer get() {
    // Providers are read in constructor-parameter order, cache first, then context.
    return newInstance(bitmapCacheProvider.get(), contextProvider.get());
  }

  public static ParcelDetailsReducer_Factory create(Provider<BitmapCache> bitmapCacheProvider,
      Provider<Context> contextProvider) {
    return new ParcelDetailsReducer_Factory(bitmapCacheProvider, contextProvider);
  }

  public static ParcelDetailsReducer newInstance(BitmapCache bitmapCache, Context context) {
    return new ParcelDetailsReducer(bitmapCache, context);
  }
}
