/*
 * Declares the method a Dagger component implements to inject a HandoffAdditionalFragment.
 */
package galvito.android.modules.handoff.ui;

public interface HandoffAdditionalFragment_GeneratedInjector {
  void injectHandoffAdditionalFragment(HandoffAdditionalFragment handoffAdditionalFragment);
}
