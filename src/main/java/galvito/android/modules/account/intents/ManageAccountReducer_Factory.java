/*
 * Supplies ManageAccountReducer objects that need no dependencies. create always returns the one
 * shared factory from the lazily loaded holder, while get and newInstance build a new reducer on
 * every call.
 */
package galvito.android.modules.account.intents;

import dagger.internal.Factory;

public final class ManageAccountReducer_Factory implements Factory<ManageAccountReducer> {
  @Override
  public ManageAccountReducer get() {
    return newInstance();
  }

  public static ManageAccountReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ManageAccountReducer newInstance() {
    return new ManageAccountReducer();
  }

  private static final class InstanceHolder {
    private static final ManageAccountReducer_Factory INSTANCE = new ManageAccountReducer_Factory();
  }
}
