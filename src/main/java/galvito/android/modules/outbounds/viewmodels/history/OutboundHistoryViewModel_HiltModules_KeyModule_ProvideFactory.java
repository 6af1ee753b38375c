/*
 * Exposes the KeyModule key string as a Factory<String>. Both get() and the static provide() end
 * in KeyModule.provide, and a null result is rejected by checkNotNullFromProvides.
 */
package galvito.android.modules.outbounds.viewmodels.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutboundHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OutboundHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the one shared instance, which the JVM creates when InstanceHolder is
    // first used.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OutboundHistoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holding the instance in a nested class delays creating it until create() is first called.
   */
  private static final class InstanceHolder {
    private static final OutboundHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutboundHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
