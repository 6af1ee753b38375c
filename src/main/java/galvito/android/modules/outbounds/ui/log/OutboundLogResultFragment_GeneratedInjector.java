/*
 * Declares the one method through which dependencies are injected into an
 * OutboundLogResultFragment.
 */
package galvito.android.modules.outbounds.ui.log;

public interface OutboundLogResultFragment_GeneratedInjector {
  void injectOutboundLogResultFragment(
      OutboundLogResultFragment outboundLogResultFragment);
}
