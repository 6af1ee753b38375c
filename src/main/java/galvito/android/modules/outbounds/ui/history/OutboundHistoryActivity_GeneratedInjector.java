/*
 * Declares the Dagger method that injects dependencies into an OutboundHistoryActivity.
 */
package galvito.android.modules.outbounds.ui.history;

public interface OutboundHistoryActivity_GeneratedInjector {
  void injectOutboundHistoryActivity(OutboundHistoryActivity outboundHistoryActivity);
}
