/*
 * Wraps KeyModule.provide as a Dagger Factory<Boolean>. create() hands back the one shared
 * instance stored in a lazily loaded holder class. get() boxes the constant true that provide()
 * forwards from the module.
 */
package galvito.android.modules.outbounds.viewmodel.log;

import dagger.internal.Factory;

public final class OutboundSelectTenantViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OutboundSelectTenantViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OutboundSelectTenantViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building INSTANCE until create() first touches it, and class initialisation
   * ensures it is built once even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final OutboundSelectTenantViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutboundSelectTenantViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
