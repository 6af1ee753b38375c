package com.galvito.core.ui.base

import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import kotlin.reflect.KClass

/**
 * A Hilt view model scoped to the nav graph [navGraphId] of the child NavHostFragment [navHostId],
 * so the fragments of that graph share it. Nothing is looked up until the view model is first
 * used, which must be after the child nav host has its graph.
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.navGraphViewModels(
  @IdRes navGraphId: Int,
  @IdRes navHostId: Int,
): Lazy<VM> {
  val backStackEntry: Lazy<NavBackStackEntry> = lazy {
    (childFragmentManager.findFragmentById(navHostId) as NavHostFragment).navController
      .getBackStackEntry(navGraphId)
  }
  return createViewModelLazy(
    VM::class,
    { backStackEntry.value.viewModelStore },
    { backStackEntry.value.defaultViewModelCreationExtras },
    { HiltViewModelFactory(requireActivity(), backStackEntry.value) },
  )
}

/**
 * A Hilt view model scoped to a nav graph of this fragment's NavController, whose concrete class is
 * given by the fragment arguments: "viewmodel" (a Class) or else "viewmodel_name" (a class name).
 * The graph is [navGraphId], or the "nav_id" argument when null. The result is cast to [VM], so a
 * screen can be shared by flows whose view models have a common base.
 */
@MainThread
@Suppress("UNCHECKED_CAST")
fun <VM : ViewModel> Fragment.boundedHiltNavGraphViewModels(@IdRes navGraphId: Int? = null): Lazy<VM> = lazy {
  val navId = navGraphId ?: arguments?.getInt("nav_id")
  val backStackEntry = findNavController().getBackStackEntry(navId ?: 0)
  val viewModelClass = ((arguments?.getSerializable("viewmodel") as Class<out ViewModel>?)?.kotlin
    ?: (Class.forName(arguments?.getString("viewmodel_name")!!) as Class<out ViewModel>).kotlin) as KClass<ViewModel>
  createViewModelLazy(
    viewModelClass,
    { backStackEntry.viewModelStore },
    { backStackEntry.defaultViewModelCreationExtras },
    { HiltViewModelFactory(requireActivity(), backStackEntry) },
  ).value as VM
}
