/*
 * Declares one method that takes a HandoffOverviewFragment, through which its dependencies are
 * injected.
 */
package galvito.android.modules.handoff.ui;

public interface HandoffOverviewFragment_GeneratedInjector {
  void injectHandoffOverviewFragment(HandoffOverviewFragment handoffOverviewFragment);
}
