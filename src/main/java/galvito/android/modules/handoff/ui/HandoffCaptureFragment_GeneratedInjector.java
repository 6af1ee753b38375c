/*
 * Declares the method a Dagger component implements to inject a HandoffCaptureFragment.
 */
package galvito.android.modules.handoff.ui;

public interface HandoffCaptureFragment_GeneratedInjector {
  void injectHandoffCaptureFragment(HandoffCaptureFragment handoffCaptureFragment);
}
