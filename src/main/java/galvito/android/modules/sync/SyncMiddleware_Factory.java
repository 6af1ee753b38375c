/*
 * Supplies SyncMiddleware objects. Because it needs no dependencies, create() returns one shared
 * factory, while each get() builds a new SyncMiddleware.
 */
package galvito.android.modules.sync;

import dagger.internal.Factory;

public final class SyncMiddleware_Factory implements Factory<SyncMiddleware> {
  @Override
  public SyncMiddleware get() {
    return newInstance();
  }

  public static SyncMiddleware_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SyncMiddleware newInstance() {
    return new SyncMiddleware();
  }

  /**
   * The shared factory is created only when create() first reads INSTANCE. Class initialization
   * runs once, even across threads.
   */
  private static final class InstanceHolder {
    private static final SyncMiddleware_Factory INSTANCE = new SyncMiddleware_Factory();
  }
}
