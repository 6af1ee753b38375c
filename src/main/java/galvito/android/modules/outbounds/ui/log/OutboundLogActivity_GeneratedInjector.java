/*
 * Declares the Dagger method that injects dependencies into an OutboundLogActivity.
 */
package galvito.android.modules.outbounds.ui.log;

public interface OutboundLogActivity_GeneratedInjector {
  void injectOutboundLogActivity(OutboundLogActivity outboundLogActivity);
}
