/*
 * Binds the menu bottom sheet dialog layout: a ConstraintLayout root holding a drag handle and an
 * Epoxy recycler view. It uses the same drag_handle and recyclerView ids as the menu bottom sheet
 * binding. The two differ in the layout they inflate and the root type they expect.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import galvito.android.R;

public final class LayoutMenuBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private LayoutMenuBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A true flag copies the root into parent by hand, and with
    // a null parent that addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_menu_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // On the first lookup that returns null, control leaves this block with id naming that view.
    // The drag handle is checked before the recycler view.
    missingId: {
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, for
      // example when a root from the CoordinatorLayout variant is passed in.
      return new LayoutMenuBottomSheetDialogBinding((ConstraintLayout) rootView, dragHandle,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
