/*
 * Supplies the OutboundCollectViewModel key string to Dagger's set binding. A single, lazily
 * created factory returns, on each get(), the value of KeyModule.provide.
 */
package galvito.android.modules.outbounds.viewmodels.collect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutboundCollectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OutboundCollectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key never
    // enters the set of view-model keys.
    return Preconditions.checkNotNullFromProvides(OutboundCollectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OutboundCollectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutboundCollectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
