// Stand-in for the Intercom SDK's user registration (support chat service, not available here).
package io.intercom.android.sdk.identity

import io.intercom.android.sdk.UserAttributes

class Registration {
    var email: String? = null
        private set
    var attributes: UserAttributes? = null
        private set

    fun withEmail(email: String?) = apply { this.email = email }

    fun withUserAttributes(attributes: UserAttributes) = apply { this.attributes = attributes }
}
