/*
 * Supplies a new HistoryReducer on each get call through newInstance, which takes no dependencies,
 * while create returns one shared factory.
 */
package galvito.android.modules.history.intents;

import dagger.internal.Factory;

public final class HistoryReducer_Factory implements Factory<HistoryReducer> {
  @Override
  public HistoryReducer get() {
    return newInstance();
  }

  public static HistoryReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HistoryReducer newInstance() {
    return new HistoryReducer();
  }

  /**
   * Holder class delays building the shared factory until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final HistoryReducer_Factory INSTANCE = new HistoryReducer_Factory();
  }
}
