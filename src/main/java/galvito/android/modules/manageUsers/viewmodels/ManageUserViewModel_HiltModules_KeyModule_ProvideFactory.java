/*
 * Serves the ManageUserViewModel key string as a Dagger Factory through one shared, lazily created
 * instance.
 */
package galvito.android.modules.manageUsers.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of passing along a null from KeyModule.provide.
    return Preconditions.checkNotNullFromProvides(ManageUserViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created by the JVM once, on first use of the holder.
     */
    private static final ManageUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
