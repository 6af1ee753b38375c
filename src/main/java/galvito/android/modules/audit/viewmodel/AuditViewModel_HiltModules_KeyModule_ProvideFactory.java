/*
 * Exposes KeyModule's constant true as a Dagger factory of Boolean. get boxes the result of
 * provide, which delegates to AuditViewModel_HiltModules.KeyModule.provide.
 */
package galvito.android.modules.audit.viewmodel;

import dagger.internal.Factory;

public final class AuditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so create returns one shared instance, created when InstanceHolder
    // is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AuditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
