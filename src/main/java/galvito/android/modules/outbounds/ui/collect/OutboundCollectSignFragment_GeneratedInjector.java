/*
 * Declares the Dagger method that injects dependencies into an OutboundCollectSignFragment.
 */
package galvito.android.modules.outbounds.ui.collect;

public interface OutboundCollectSignFragment_GeneratedInjector {
  void injectOutboundCollectSignFragment(OutboundCollectSignFragment outboundCollectSignFragment);
}
