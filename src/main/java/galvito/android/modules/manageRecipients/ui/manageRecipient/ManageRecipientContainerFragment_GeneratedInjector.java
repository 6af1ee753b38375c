/*
 * Declares one method, injectManageRecipientContainerFragment, through which a Dagger component
 * injects a ManageRecipientContainerFragment.
 */
package galvito.android.modules.manageRecipients.ui.manageRecipient;

public interface ManageRecipientContainerFragment_GeneratedInjector {
  void injectManageRecipientContainerFragment(ManageRecipientContainerFragment manageRecipientContainerFragment);
}
