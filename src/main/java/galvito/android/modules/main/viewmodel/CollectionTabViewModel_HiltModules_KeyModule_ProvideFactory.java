/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. create() hands back a single shared
 * instance from InstanceHolder, which the JVM builds on first access, and get() always returns the
 * true flag that provide() yields.
 */
package galvito.android.modules.main.viewmodel;

import dagger.internal.Factory;

public final class CollectionTabViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CollectionTabViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CollectionTabViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CollectionTabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionTabViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
