/*
 * Dagger Factory for KeyModule's Boolean map value, which always delegates to KeyModule.provide.
 * create returns one shared instance, built the first time InstanceHolder is initialized.
 */
package galvito.android.modules.main.viewmodel;

import dagger.internal.Factory;

public final class SwitchUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SwitchUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SwitchUserViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder delays building INSTANCE until create first reads it, and class initialization
   * ensures only one instance exists.
   */
  private static final class InstanceHolder {
    private static final SwitchUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SwitchUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
