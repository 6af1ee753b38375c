/*
 * Wraps KeyModule.provide() as a Factory<Boolean> that always returns true. create() hands back
 * one shared instance, created the first time the nested holder class is accessed.
 */
package galvito.android.modules.core.viewmodel;

import dagger.internal.Factory;

public final class CoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
