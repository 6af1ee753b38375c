package com.galvito.form.validation

import androidx.annotation.StringRes

/**
 * Generic Invalid class used for invalid fields that requires a Message to the user.
 */
data class InvalidMessage(
    @StringRes val messageId: Int
) : Invalid
