/*
 * Declares the hook Hilt uses to inject dependencies into a ResetPasswordSentFragment.
 */
package galvito.android.modules.onboarding.ui;

public interface ResetPasswordSentFragment_GeneratedInjector {
  void injectResetPasswordSentFragment(ResetPasswordSentFragment resetPasswordSentFragment);
}
