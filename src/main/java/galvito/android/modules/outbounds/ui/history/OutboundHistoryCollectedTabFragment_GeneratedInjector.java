/*
 * Declares the single Dagger method that injects the dependencies of an
 * OutboundHistoryCollectedTabFragment.
 */
package galvito.android.modules.outbounds.ui.history;

public interface OutboundHistoryCollectedTabFragment_GeneratedInjector {
  void injectOutboundHistoryCollectedTabFragment(
      OutboundHistoryCollectedTabFragment outboundHistoryCollectedTabFragment);
}
