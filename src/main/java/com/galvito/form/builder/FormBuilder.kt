/*
 * Declares the concrete form builder that field calls run against.
 */
package com.galvito.form.builder

class FormBuilder<T> : FormBuilderScope<T>
