/*
 * Exposes KeyModule.provide as a Dagger Factory<Boolean>. create() always returns the single
 * instance held by the nested holder class. get() returns the constant true, boxed from the static
 * provide() call.
 */
package galvito.android.modules.outbounds.viewmodel.log;

import dagger.internal.Factory;

public final class OutboundLogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OutboundLogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OutboundLogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on first access to the holder, through create(), and the JVM's
   * class-initialisation rules make that one-time setup thread safe.
   */
  private static final class InstanceHolder {
    private static final OutboundLogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutboundLogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
