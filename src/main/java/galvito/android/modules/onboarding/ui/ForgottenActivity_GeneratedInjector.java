/*
 * Declares the method a Hilt component implements to field-inject a ForgottenActivity.
 */
package galvito.android.modules.onboarding.ui;

public interface ForgottenActivity_GeneratedInjector {
  void injectForgottenActivity(ForgottenActivity forgottenActivity);
}
