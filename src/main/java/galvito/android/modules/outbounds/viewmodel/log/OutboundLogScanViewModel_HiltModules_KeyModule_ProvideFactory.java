/*
 * Adapts KeyModule.provide to Dagger's Factory<Boolean>. create() returns one shared instance kept
 * in a lazily initialised holder class. get() boxes the constant true that provide() forwards from
 * the module.
 */
package galvito.android.modules.outbounds.viewmodel.log;

import dagger.internal.Factory;

public final class OutboundLogScanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OutboundLogScanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OutboundLogScanViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only when create() first reads INSTANCE, so the JVM's
   * class-initialisation guarantee gives one instance without explicit locking.
   */
  private static final class InstanceHolder {
    private static final OutboundLogScanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutboundLogScanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
