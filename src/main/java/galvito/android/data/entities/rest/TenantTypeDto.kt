/*
 * Maps the JSON type strings "Tenant" and "Company" onto RESIDENT and COMPANY through Gson.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName

enum class TenantTypeDto {
    @SerializedName("Tenant")
    RESIDENT,
    @SerializedName("Company")
    COMPANY
}
