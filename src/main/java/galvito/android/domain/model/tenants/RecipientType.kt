/*
 * Enumerates the three recipient kinds: individual, company or external.
 */
package galvito.android.domain.model.tenants

enum class RecipientType {
    INDIVIDUAL, COMPANY, EXTERNAL
}
