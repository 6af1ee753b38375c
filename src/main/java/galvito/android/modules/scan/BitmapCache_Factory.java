/*
 * Supplies BitmapCache objects through Dagger with no dependencies. create() reuses one
 * holder-backed factory instance, while each get() still constructs a new BitmapCache.
 */
package galvito.android.modules.scan;

import dagger.internal.Factory;

public final class BitmapCache_Factory implements Factory<BitmapCache> {
  @Override
  public BitmapCache get() {
    return newInstance();
  }

  public static BitmapCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BitmapCache newInstance() {
    return new BitmapCache();
  }

  private static final class InstanceHolder {
    private static final BitmapCache_Factory INSTANCE = new BitmapCache_Factory();
  }
}
