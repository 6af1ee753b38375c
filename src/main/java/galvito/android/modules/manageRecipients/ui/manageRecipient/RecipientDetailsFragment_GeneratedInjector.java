/*
 * Declares one method through which a Dagger component injects a RecipientDetailsFragment.
 */
package galvito.android.modules.manageRecipients.ui.manageRecipient;

public interface RecipientDetailsFragment_GeneratedInjector {
  void injectRecipientDetailsFragment(RecipientDetailsFragment recipientDetailsFragment);
}
