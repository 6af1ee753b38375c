/*
 * Declares the single Dagger method that injects dependencies into an
 * OutboundCourierManageFragment.
 */
package galvito.android.modules.outbounds.ui.couriers;

public interface OutboundCourierManageFragment_GeneratedInjector {
  void injectOutboundCourierManageFragment(
      OutboundCourierManageFragment outboundCourierManageFragment);
}
