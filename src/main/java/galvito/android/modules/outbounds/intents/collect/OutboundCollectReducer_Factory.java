/*
 * Supplies OutboundCollectReducer instances to Dagger: one shared factory object builds a new
 * reducer with no arguments on every get() call.
 */
package galvito.android.modules.outbounds.intents.collect;

import dagger.internal.Factory;

public final class OutboundCollectReducer_Factory implements Factory<OutboundCollectReducer> {
  @Override
  public OutboundCollectReducer get() {
    return newInstance();
  }

  public static OutboundCollectReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OutboundCollectReducer newInstance() {
    return new OutboundCollectReducer();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialised on the first create() call, so the shared factory is built
     * lazily and only once.
     */
    private static final OutboundCollectReducer_Factory INSTANCE = new OutboundCollectReducer_Factory();
  }
}
