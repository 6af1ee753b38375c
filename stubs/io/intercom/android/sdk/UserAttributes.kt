// Stand-in for the Intercom SDK's user attributes (support chat service, not available here).
package io.intercom.android.sdk

class UserAttributes private constructor(val name: String?) {

    class Builder {
        private var name: String? = null

        fun withName(name: String?) = apply { this.name = name }

        fun build() = UserAttributes(name)
    }
}
