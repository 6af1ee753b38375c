/*
 * Supplies the ManageTenantsViewModel key string as a Dagger Factory backed by a single shared
 * instance.
 */
package galvito.android.modules.manageTenants.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageTenantsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageTenantsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than returning null, so the multibound String set never holds a null key.
    return Preconditions.checkNotNullFromProvides(ManageTenantsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, once per class loader, with the JVM handling
     * thread safety.
     */
    private static final ManageTenantsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageTenantsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
