/*
 * Declares the single Dagger method that injects the dependencies of an
 * OutboundHistoryParcelDetailsFragment.
 */
package galvito.android.modules.outbounds.ui.history;

public interface OutboundHistoryParcelDetailsFragment_GeneratedInjector {
  void injectOutboundHistoryParcelDetailsFragment(
      OutboundHistoryParcelDetailsFragment outboundHistoryParcelDetailsFragment);
}
