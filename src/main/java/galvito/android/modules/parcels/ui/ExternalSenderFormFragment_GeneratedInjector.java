/*
 * Declares the hook that injects dependencies into an ExternalSenderFormFragment.
 */
package galvito.android.modules.parcels.ui;

public interface ExternalSenderFormFragment_GeneratedInjector {
  void injectExternalSenderFormFragment(ExternalSenderFormFragment externalSenderFormFragment);
}
