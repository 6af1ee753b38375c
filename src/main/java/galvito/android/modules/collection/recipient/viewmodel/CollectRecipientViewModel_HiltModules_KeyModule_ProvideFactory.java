/*
 * Supplies the KeyModule flag to Dagger: get() and the static provide() both delegate to
 * KeyModule.provide(), so every call yields true.
 */
package galvito.android.modules.collection.recipient.viewmodel;

import dagger.internal.Factory;

public final class CollectRecipientViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CollectRecipientViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance. It is created lazily when InstanceHolder is first loaded, since
    // the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CollectRecipientViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CollectRecipientViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectRecipientViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
