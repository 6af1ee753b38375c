/*
 * Declares one method through which a Dagger component injects a ManageRecipientSelectionFragment
 * passed to it.
 */
package galvito.android.modules.manageRecipients.ui.manageRecipient;

public interface ManageRecipientSelectionFragment_GeneratedInjector {
  void injectManageRecipientSelectionFragment(ManageRecipientSelectionFragment manageRecipientSelectionFragment);
}
