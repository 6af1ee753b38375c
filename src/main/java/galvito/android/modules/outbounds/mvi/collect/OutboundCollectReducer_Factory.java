/*
 * Supplies OutboundCollectReducer objects to Dagger: a single shared factory, created lazily
 * through a nested holder class, whose get() builds a new reducer on every call because the
 * reducer takes no arguments.
 */
package galvito.android.modules.outbounds.mvi.collect;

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

  /**
   * The holder class is only initialised when create() first reads INSTANCE, so the shared factory
   * exists only once it is asked for.
   */
  private static final class InstanceHolder {
    private static final OutboundCollectReducer_Factory INSTANCE = new OutboundCollectReducer_Factory();
  }
}
