/*
 * Supplies CollectReducer objects to Dagger. create returns one shared factory, while get builds a
 * new reducer each time.
 */
package galvito.android.modules.collection.tenantCollection.intents;

import dagger.internal.Factory;

public final class CollectReducer_Factory implements Factory<CollectReducer> {
  @Override
  public CollectReducer get() {
    return newInstance();
  }

  public static CollectReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CollectReducer newInstance() {
    return new CollectReducer();
  }

  /**
   * The shared factory is created only when create first runs.
   */
  private static final class InstanceHolder {
    private static final CollectReducer_Factory INSTANCE = new CollectReducer_Factory();
  }
}
