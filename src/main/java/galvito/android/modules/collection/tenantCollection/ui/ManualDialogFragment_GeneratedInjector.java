/*
 * Declares the hook through which Hilt injects dependencies into a ManualDialogFragment.
 */
package galvito.android.modules.collection.tenantCollection.ui;

public interface ManualDialogFragment_GeneratedInjector {
  void injectManualDialogFragment(ManualDialogFragment manualDialogFragment);
}
