/*
 * A bottom sheet dialog fragment that reads menu items from its navigation arguments, shows them
 * in a recycler view and, on a click, closes itself. It then reports the item's id and type to a
 * view model that implements IMenuBottomSheetViewModel. That view model is looked up lazily from a
 * back stack entry and a class named in the fragment arguments, so those arguments must be present
 * by the first click.
 */
package galvito.android.modules.ui.molecules.menuBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvito.core.ui.base.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import galvito.android.databinding.LayoutMenuBottomSheetDialogBinding
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItem
import androidx.navigation.fragment.navArgs

class MenuBottomSheetDialog() : BottomSheetDialogFragment() {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    val viewModel : IMenuBottomSheetViewModel by lazy {
        // The nav graph id and the view model class are passed in the fragment arguments
        val navId = arguments?.getInt("nav_id")
        // The entry is resolved only when the store or factory lambda runs. A missing nav_id falls
        // back to 0.
        val backStackEntry by lazy { findNavController().getBackStackEntry(navId ?: 0) }
        // The class comes from the serialized "viewmodel" argument first, then by name from
        // "viewmodel_name". If neither is present, the non-null assertion throws.
        val viewModelClass = (arguments?.getSerializable("viewmodel") as Class<ViewModel>?)?.kotlin
            ?: (Class.forName(arguments?.getString("viewmodel_name")!!) as Class<ViewModel>).kotlin
        // Using the back stack entry's store makes the dialog get the view model held by that
        // destination instead of one scoped to this dialog.
        createViewModelLazy(
            viewModelClass,
            { backStackEntry.viewModelStore },
            factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
        ).value as IMenuBottomSheetViewModel
    }

    private val args : MenuBottomSheetDialogArgs by navArgs()

    val binding : LayoutMenuBottomSheetDialogBinding by viewBinding(LayoutMenuBottomSheetDialogBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding property later binds this returned root through the bind function.
        return LayoutMenuBottomSheetDialogBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    private fun setupView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Converts each parcelled value into a clickable item model, keeping id, icon, label and
        // type.
        val items = args.MenuItems.items.map {
            MenuBottomSheetItem(
                id = it.id,
                icon = it.icon,
                label = it.label,
                type =  it.itemType
            )
        }

        loadItems(items)

    }

    private fun loadItems(items: List<MenuBottomSheetItem>) {

        items.forEach {

            // The dialog is dismissed first, then the click is forwarded. The first click is also
            // what triggers the view model lookup.
            it.onClick = {id ->
                dismiss()
                viewModel.dispatchSheetClick(id = id, type = it.type)
            }
        }

        binding.recyclerView.withModels {
            items.forEach {
                add(it)
            }
        }
    }


}
