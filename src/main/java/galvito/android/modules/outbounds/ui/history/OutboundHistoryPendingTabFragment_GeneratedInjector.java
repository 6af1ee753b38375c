/*
 * Declares the single Dagger method that injects dependencies into an
 * OutboundHistoryPendingTabFragment.
 */
package galvito.android.modules.outbounds.ui.history;

public interface OutboundHistoryPendingTabFragment_GeneratedInjector {
  void injectOutboundHistoryPendingTabFragment(
      OutboundHistoryPendingTabFragment outboundHistoryPendingTabFragment);
}
