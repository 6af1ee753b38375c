/*
 * Default Invalid result for validators that are given no specific Invalid.
 */
package com.galvito.form.validation

object DefaultInvalid : Invalid
