/*
 * Declares the method through which a CreateUserActivity receives its injected members.
 */
package galvito.android.modules.manageUsers.ui;

public interface CreateUserActivity_GeneratedInjector {
  void injectCreateUserActivity(CreateUserActivity createUserActivity);
}
