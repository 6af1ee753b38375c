/*
 * Supplies KeyModule's true value as a Factory<Boolean>. create returns one shared instance held
 * in a nested class, which the JVM initializes on first access, so no locking is needed.
 */
package galvito.android.modules.collection.batch.viewmodel;

import dagger.internal.Factory;

public final class CollectBatchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CollectBatchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CollectBatchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CollectBatchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectBatchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
