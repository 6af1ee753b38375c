/*
 * Declares the single Dagger method that injects dependencies into an
 * OutboundLogDestinationFragment.
 */
package galvito.android.modules.outbounds.ui.log;

public interface OutboundLogDestinationFragment_GeneratedInjector {
  void injectOutboundLogDestinationFragment(
      OutboundLogDestinationFragment outboundLogDestinationFragment);
}
