/*
 * Hands out new MigrationReducer objects, which take no dependencies. The factory itself is
 * stateless, so create returns one shared instance, while get() builds a fresh reducer on every
 * call.
 */
package galvito.android.modules.migration.mvi;

import dagger.internal.Factory;

public final class MigrationReducer_Factory implements Factory<MigrationReducer> {
  @Override
  public MigrationReducer get() {
    return newInstance();
  }

  public static MigrationReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MigrationReducer newInstance() {
    return new MigrationReducer();
  }

  /**
   * Lazy holder: the shared factory is created the first time create is called.
   */
  private static final class InstanceHolder {
    private static final MigrationReducer_Factory INSTANCE = new MigrationReducer_Factory();
  }
}
