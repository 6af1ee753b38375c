/*
 * Exposes KeyModule's key string as a Dagger Factory and shares one instance through a lazily
 * loaded holder class.
 */
package galvito.android.modules.manageTenants.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageTenantViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageTenantViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, so no null reaches the
    // set binding.
    return Preconditions.checkNotNullFromProvides(ManageTenantViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM runs this initializer once, on first use of InstanceHolder, and does so
     * thread-safely.
     */
    private static final ManageTenantViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageTenantViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
