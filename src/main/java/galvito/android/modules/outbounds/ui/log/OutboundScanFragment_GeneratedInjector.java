/*
 * Declares the Dagger method that injects dependencies into an OutboundScanFragment.
 */
package galvito.android.modules.outbounds.ui.log;

public interface OutboundScanFragment_GeneratedInjector {
  void injectOutboundScanFragment(OutboundScanFragment outboundScanFragment);
}
