/*
 * Declares the single Dagger method that injects dependencies into an
 * OutboundHistoryDetailsFragment.
 */
package galvito.android.modules.outbounds.ui.history;

public interface OutboundHistoryDetailsFragment_GeneratedInjector {
  void injectOutboundHistoryDetailsFragment(
      OutboundHistoryDetailsFragment outboundHistoryDetailsFragment);
}
