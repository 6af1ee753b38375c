/*
 * Declares the Dagger method that injects dependencies into an OutboundLogOverviewFragment.
 */
package galvito.android.modules.outbounds.ui.log;

public interface OutboundLogOverviewFragment_GeneratedInjector {
  void injectOutboundLogOverviewFragment(OutboundLogOverviewFragment outboundLogOverviewFragment);
}
