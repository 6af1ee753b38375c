/*
 * Supplies MigrationReducer objects to Dagger: create() returns one shared factory, and every
 * get() builds a new reducer through newInstance().
 */
package galvito.android.modules.migration.intents;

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
   * This nested class is first initialised when create() reads INSTANCE, so the single factory is
   * built lazily under the JVM's class-initialisation lock.
   */
  private static final class InstanceHolder {
    private static final MigrationReducer_Factory INSTANCE = new MigrationReducer_Factory();
  }
}
