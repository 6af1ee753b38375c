/*
 * Supplies the constant true from KeyModule.provide as a boxed Boolean, through one shared factory
 * instance that create returns.
 */
package galvito.android.modules.handoff.viewmodel;

import dagger.internal.Factory;

public final class HandoffViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HandoffViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HandoffViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: the JVM creates INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final HandoffViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HandoffViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
