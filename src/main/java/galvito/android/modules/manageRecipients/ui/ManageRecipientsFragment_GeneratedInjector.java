/*
 * Interface through which Hilt injects dependencies into a given ManageRecipientsFragment.
 */
package galvito.android.modules.manageRecipients.ui;

public interface ManageRecipientsFragment_GeneratedInjector {
  void injectManageRecipientsFragment(ManageRecipientsFragment fragment);
}
