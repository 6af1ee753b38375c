/*
 * Declares the Dagger method that injects dependencies into an OutboundCollectActivity.
 */
package galvito.android.modules.outbounds.ui.collect;

public interface OutboundCollectActivity_GeneratedInjector {
  void injectOutboundCollectActivity(OutboundCollectActivity outboundCollectActivity);
}
