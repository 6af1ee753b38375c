/*
 * Declares the Dagger method that injects dependencies into an OutboundCourierActivity.
 */
package galvito.android.modules.outbounds.ui.couriers;

public interface OutboundCourierActivity_GeneratedInjector {
  void injectOutboundCourierActivity(OutboundCourierActivity outboundCourierActivity);
}
