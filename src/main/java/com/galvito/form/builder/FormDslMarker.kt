/*
 * DSL marker that stops nested builder blocks reaching outer receivers implicitly.
 */
package com.galvito.form.builder

@DslMarker
internal annotation class FormDslMarker
