/*
 * Declares the single Dagger method that injects dependencies into an
 * OutboundCourierCreateFragment.
 */
package galvito.android.modules.outbounds.ui.couriers;

public interface OutboundCourierCreateFragment_GeneratedInjector {
  void injectOutboundCourierCreateFragment(
      OutboundCourierCreateFragment outboundCourierCreateFragment);
}
