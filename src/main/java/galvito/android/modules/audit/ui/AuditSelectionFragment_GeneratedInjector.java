/*
 * Declares the call a Dagger component implements to inject an AuditSelectionFragment.
 */
package galvito.android.modules.audit.ui;

public interface AuditSelectionFragment_GeneratedInjector {
  void injectAuditSelectionFragment(AuditSelectionFragment auditSelectionFragment);
}
