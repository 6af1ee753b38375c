/*
 * Declares the single Dagger method that injects dependencies into an
 * OutboundLogSelectTenantFragment.
 */
package galvito.android.modules.outbounds.ui.log;

public interface OutboundLogSelectTenantFragment_GeneratedInjector {
  void injectOutboundLogSelectTenantFragment(
      OutboundLogSelectTenantFragment outboundLogSelectTenantFragment);
}
