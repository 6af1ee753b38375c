/*
 * Declares the one method Dagger implements to inject dependencies into an OutboundFragment.
 */
package galvito.android.modules.outbounds.ui;

public interface OutboundFragment_GeneratedInjector {
  void injectOutboundFragment(OutboundFragment outboundFragment);
}
