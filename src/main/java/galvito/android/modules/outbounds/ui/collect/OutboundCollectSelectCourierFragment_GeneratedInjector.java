/*
 * Declares the single Dagger method that injects dependencies into an
 * OutboundCollectSelectCourierFragment.
 */
package galvito.android.modules.outbounds.ui.collect;

public interface OutboundCollectSelectCourierFragment_GeneratedInjector {
  void injectOutboundCollectSelectCourierFragment(
      OutboundCollectSelectCourierFragment outboundCollectSelectCourierFragment);
}
