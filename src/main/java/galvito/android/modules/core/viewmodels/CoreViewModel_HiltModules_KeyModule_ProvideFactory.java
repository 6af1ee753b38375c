/*
 * Exposes KeyModule's class-name string as a Dagger factory. One shared instance serves every
 * request, and each get delegates to the module method.
 */
package galvito.android.modules.core.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the module method ever returned null, this call would throw instead of handing null to
    // the graph.
    return Preconditions.checkNotNullFromProvides(CoreViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
