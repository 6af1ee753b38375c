/*
 * Declares the single Dagger method that injects dependencies into an
 * OutboundHistoryTabbedFragment.
 */
package galvito.android.modules.outbounds.ui.history;

public interface OutboundHistoryTabbedFragment_GeneratedInjector {
  void injectOutboundHistoryTabbedFragment(
      OutboundHistoryTabbedFragment outboundHistoryTabbedFragment);
}
