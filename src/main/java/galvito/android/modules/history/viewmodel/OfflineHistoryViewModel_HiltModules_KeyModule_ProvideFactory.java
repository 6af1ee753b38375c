/*
 * Exposes KeyModule.provide to Dagger as a Factory of Boolean, with one shared factory instance.
 */
package galvito.android.modules.history.viewmodel;

import dagger.internal.Factory;

public final class OfflineHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OfflineHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on the first create call, so the instance is built once,
    // lazily, by the JVM's class initialisation.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OfflineHistoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OfflineHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfflineHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
