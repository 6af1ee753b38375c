/*
 * Exposes KeyModule.provide to Dagger as a Factory of String, returning the
 * CollectCaptureViewModel key from both get and provide. create returns one lazily built shared
 * instance.
 */
package galvito.android.modules.collection.tenantCollection.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectCaptureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollectCaptureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method yields null. The literal returned
    // here is never null.
    return Preconditions.checkNotNullFromProvides(CollectCaptureViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CollectCaptureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectCaptureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
