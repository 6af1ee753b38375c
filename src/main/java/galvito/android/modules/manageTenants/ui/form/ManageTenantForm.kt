/*
 * Carries the tenant fields entered in a form; alias and mobile default to null.
 */
package galvito.android.modules.manageTenants.ui.form

data class ManageTenantForm(
	val firstName: String,
	val lastName: String,
	val alias: String? = null,
	val email: String,
	val mobile: String? = null,
	val location: String,
	val enableSms: Boolean
)
