// Stand-in for the Intercom SDK's spaces (support chat service, not available here).
package io.intercom.android.sdk

enum class IntercomSpace { Home, HelpCenter }
