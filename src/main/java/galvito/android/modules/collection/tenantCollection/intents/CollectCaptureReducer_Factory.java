/*
 * Supplies CollectCaptureReducer objects to Dagger. The reducer needs no dependencies, so every
 * get or newInstance call constructs a new one.
 */
package galvito.android.modules.collection.tenantCollection.intents;

import dagger.internal.Factory;

public final class CollectCaptureReducer_Factory implements Factory<CollectCaptureReducer> {
  @Override
  public CollectCaptureReducer get() {
    return newInstance();
  }

  public static CollectCaptureReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CollectCaptureReducer newInstance() {
    return new CollectCaptureReducer();
  }

  /**
   * The holder delays creating the single shared factory until create first touches it, relying on
   * Java class initialization.
   */
  private static final class InstanceHolder {
    private static final CollectCaptureReducer_Factory INSTANCE = new CollectCaptureReducer_Factory();
  }
}
