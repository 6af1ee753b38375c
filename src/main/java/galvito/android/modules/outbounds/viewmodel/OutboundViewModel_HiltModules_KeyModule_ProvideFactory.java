/*
 * Gives Dagger KeyModule's constant true as a Factory<Boolean>. It uses one shared instance,
 * created lazily in a holder class, and both get() and provide() pass straight through to
 * KeyModule.provide().
 */
package galvito.android.modules.outbounds.viewmodel;

import dagger.internal.Factory;

public final class OutboundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OutboundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OutboundViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created only when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final OutboundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutboundViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
