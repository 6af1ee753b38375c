/*
 * Supplies OutboundCourierReducer instances to Dagger: one shared factory object builds a new
 * reducer with no arguments on every get() call.
 */
package galvito.android.modules.outbounds.intents.courier;

import dagger.internal.Factory;

public final class OutboundCourierReducer_Factory implements Factory<OutboundCourierReducer> {
  @Override
  public OutboundCourierReducer get() {
    return newInstance();
  }

  public static OutboundCourierReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OutboundCourierReducer newInstance() {
    return new OutboundCourierReducer();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialised on the first create() call, so the shared factory is built
     * lazily and only once.
     */
    private static final OutboundCourierReducer_Factory INSTANCE = new OutboundCourierReducer_Factory();
  }
}
