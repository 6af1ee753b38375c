/*
 * Supplies new CoreReducer objects, which take no dependencies, through one shared factory
 * instance that Dagger reuses.
 */
package galvito.android.modules.core.intents;

import dagger.internal.Factory;

public final class CoreReducer_Factory implements Factory<CoreReducer> {
  @Override
  public CoreReducer get() {
    return newInstance();
  }

  public static CoreReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoreReducer newInstance() {
    return new CoreReducer();
  }

  /**
   * The holder class delays building the factory until create first runs, and the JVM runs that
   * class initialization only once.
   */
  private static final class InstanceHolder {
    private static final CoreReducer_Factory INSTANCE = new CoreReducer_Factory();
  }
}
