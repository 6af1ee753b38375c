/*
 * Declares the method a Hilt component implements to field-inject a ConfirmResetFragment.
 */
package galvito.android.modules.onboarding.ui;

public interface ConfirmResetFragment_GeneratedInjector {
  void injectConfirmResetFragment(ConfirmResetFragment confirmResetFragment);
}
