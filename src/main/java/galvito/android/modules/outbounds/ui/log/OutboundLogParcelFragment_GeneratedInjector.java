/*
 * Declares the Dagger method that injects dependencies into an OutboundLogParcelFragment.
 */
package galvito.android.modules.outbounds.ui.log;

public interface OutboundLogParcelFragment_GeneratedInjector {
  void injectOutboundLogParcelFragment(OutboundLogParcelFragment outboundLogParcelFragment);
}
