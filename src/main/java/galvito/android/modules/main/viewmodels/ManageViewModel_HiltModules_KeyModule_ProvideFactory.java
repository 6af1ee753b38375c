/*
 * Wraps the ManageViewModel key string in a Dagger Factory. create hands back one shared instance,
 * and get and provide both delegate to KeyModule.provide.
 */
package galvito.android.modules.main.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws when KeyModule.provide returns null, so a null never reaches the set.
    return Preconditions.checkNotNullFromProvides(ManageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holding the instance in a nested class defers its creation to the first create call, with JVM
   * class loading making that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ManageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
