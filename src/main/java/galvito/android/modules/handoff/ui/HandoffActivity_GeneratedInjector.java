/*
 * Declares the method a Dagger component implements to inject fields into a HandoffActivity.
 */
package galvito.android.modules.handoff.ui;

public interface HandoffActivity_GeneratedInjector {
  void injectHandoffActivity(HandoffActivity handoffActivity);
}
