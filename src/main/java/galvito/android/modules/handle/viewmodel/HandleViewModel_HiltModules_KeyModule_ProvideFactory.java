/*
 * Exposes KeyModule's constant true as a Dagger Factory of Boolean; get boxes the value that
 * provide forwards from HandleViewModel_HiltModules.KeyModule.
 */
package galvito.android.modules.handle.viewmodel;

import dagger.internal.Factory;

public final class HandleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HandleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HandleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds one shared, stateless instance, created lazily on the first create call.
   */
  private static final class InstanceHolder {
    private static final HandleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HandleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
