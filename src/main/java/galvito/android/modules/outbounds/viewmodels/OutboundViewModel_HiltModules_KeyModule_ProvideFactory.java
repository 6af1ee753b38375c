/*
 * Supplies the OutboundViewModel key string to Dagger's set binding. A single, lazily created
 * factory returns, on each get(), whatever KeyModule.provide gives.
 */
package galvito.android.modules.outbounds.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutboundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OutboundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key never
    // reaches the set.
    return Preconditions.checkNotNullFromProvides(OutboundViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OutboundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutboundViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
