/*
 * Supplies HandleTabReducer objects, which take no dependencies, through Dagger's Factory
 * interface; every get returns a new reducer.
 */
package galvito.android.modules.handle.mvi.tab;

import dagger.internal.Factory;

public final class HandleTabReducer_Factory implements Factory<HandleTabReducer> {
  @Override
  public HandleTabReducer get() {
    return newInstance();
  }

  public static HandleTabReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HandleTabReducer newInstance() {
    return new HandleTabReducer();
  }

  /**
   * Lazy holder: the one shared factory is created on the first use of create.
   */
  private static final class InstanceHolder {
    private static final HandleTabReducer_Factory INSTANCE = new HandleTabReducer_Factory();
  }
}
