/*
 * Empty marker interface that BaseFragment implements; it declares no members.
 */
package com.galvito.core.ui.base

interface BaseView
