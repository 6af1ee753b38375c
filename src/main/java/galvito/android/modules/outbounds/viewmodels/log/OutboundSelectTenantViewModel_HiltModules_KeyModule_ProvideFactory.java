/*
 * Provides the OutboundSelectTenantViewModel key string through a Factory<String>. Both get() and
 * the static provide() end in KeyModule.provide, and a null result is rejected by
 * checkNotNullFromProvides.
 */
package galvito.android.modules.outbounds.viewmodels.log;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutboundSelectTenantViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OutboundSelectTenantViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Each call returns the same instance, which is created the first time InstanceHolder is used.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OutboundSelectTenantViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OutboundSelectTenantViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutboundSelectTenantViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
