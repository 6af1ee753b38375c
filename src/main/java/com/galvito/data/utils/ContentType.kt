/*
 * One shared OkHttp MediaType for application/json, parsed once at load.
 */
package com.galvito.data.utils

import okhttp3.MediaType.Companion.toMediaType

val contentTypeJson = "application/json".toMediaType()
