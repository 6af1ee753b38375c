/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>. The value is constant, so every
 * create() call returns one shared instance from a lazily loaded InstanceHolder, and get() simply
 * boxes provide()'s true.
 */
package galvito.android.modules.parcels.viewmodel;

import dagger.internal.Factory;

public final class ParcelDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ParcelDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ParcelDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ParcelDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParcelDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
