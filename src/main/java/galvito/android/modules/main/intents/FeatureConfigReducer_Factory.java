/*
 * Supplies a new FeatureConfigReducer on each get call through the no-argument newInstance, while
 * create always returns the single shared factory.
 */
package galvito.android.modules.main.intents;

import dagger.internal.Factory;

public final class FeatureConfigReducer_Factory implements Factory<FeatureConfigReducer> {
  @Override
  public FeatureConfigReducer get() {
    return newInstance();
  }

  public static FeatureConfigReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeatureConfigReducer newInstance() {
    return new FeatureConfigReducer();
  }

  /**
   * Initialised lazily, on the first create call.
   */
  private static final class InstanceHolder {
    private static final FeatureConfigReducer_Factory INSTANCE = new FeatureConfigReducer_Factory();
  }
}
