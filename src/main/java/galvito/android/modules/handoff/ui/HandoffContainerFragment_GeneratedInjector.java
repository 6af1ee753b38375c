/*
 * Declares one method that takes a HandoffContainerFragment, through which its dependencies are
 * injected.
 */
package galvito.android.modules.handoff.ui;

public interface HandoffContainerFragment_GeneratedInjector {
  void injectHandoffContainerFragment(HandoffContainerFragment handoffContainerFragment);
}
