/*
 * Declares the single Dagger method that injects the dependencies of an
 * OutboundCollectSelectTenantParcelsFragment.
 */
package galvito.android.modules.outbounds.ui.collect;

public interface OutboundCollectSelectTenantParcelsFragment_GeneratedInjector {
  void injectOutboundCollectSelectTenantParcelsFragment(
      OutboundCollectSelectTenantParcelsFragment outboundCollectSelectTenantParcelsFragment);
}
