/*
 * Declares one method that takes a HandoffScanFragment, through which its dependencies are
 * injected.
 */
package galvito.android.modules.handoff.ui;

public interface HandoffScanFragment_GeneratedInjector {
  void injectHandoffScanFragment(HandoffScanFragment handoffScanFragment);
}
