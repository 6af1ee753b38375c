/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. The factory holds no state, so
 * create always returns the same shared instance, and get() just boxes the true that provide
 * returns.
 */
package galvito.android.modules.manageUsers.viewmodel;

import dagger.internal.Factory;

public final class ManageUsersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ManageUsersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManageUsersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first call to create, so the JVM's class-initialization
   * rules make that single instance lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ManageUsersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageUsersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
