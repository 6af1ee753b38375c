// Replacement for Sandwich 2.x StatusCode: the HTTP codes the app names, plus Unknown for the rest.
package com.skydoves.sandwich

enum class StatusCode(val code: Int) {
    Unknown(0),
    OK(200),
    NoContent(204),
    ResetContent(205),
    Forbidden(403),
}
