/*
 * Receiver type for the form DSL, marked to keep scopes apart.
 */
package com.galvito.form.builder

@FormDslMarker
interface FormBuilderScope<T>
