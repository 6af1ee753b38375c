/*
 * Supplies KeyModule's true marker as a Dagger factory, and all callers share one stateless
 * instance.
 */
package galvito.android.modules.outbounds.viewmodel.history;

import dagger.internal.Factory;

public final class OutboundHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OutboundHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object. The JVM initializes the holder class once, on first
    // access, so the instance is not built until it is needed.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OutboundHistoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OutboundHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutboundHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
