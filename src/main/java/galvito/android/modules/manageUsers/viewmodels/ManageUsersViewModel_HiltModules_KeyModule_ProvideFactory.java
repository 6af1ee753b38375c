/*
 * Offers the ManageUsersViewModel key string as a Dagger Factory backed by a single lazily created
 * instance.
 */
package galvito.android.modules.manageUsers.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageUsersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageUsersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null from KeyModule.provide with an exception so the set binding stays free of
    // nulls.
    return Preconditions.checkNotNullFromProvides(ManageUsersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built once, the first time InstanceHolder is loaded.
     */
    private static final ManageUsersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageUsersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
