/*
 * Supplies LoginReducer objects: create() returns one shared factory, and each get() makes a fresh
 * reducer with no dependencies.
 */
package galvito.android.modules.onboarding.intents.login;

import dagger.internal.Factory;

public final class LoginReducer_Factory implements Factory<LoginReducer> {
  @Override
  public LoginReducer get() {
    return newInstance();
  }

  public static LoginReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginReducer newInstance() {
    return new LoginReducer();
  }

  /**
   * The factory instance is created only on the first create() call, through the JVM's lazy class
   * initialisation.
   */
  private static final class InstanceHolder {
    private static final LoginReducer_Factory INSTANCE = new LoginReducer_Factory();
  }
}
