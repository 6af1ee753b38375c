/*
 * Binds the search selector bottom sheet layout to typed fields: a create button, a card, a search
 * view, a drag handle and an Epoxy list. inflate builds the tree and always finishes through bind,
 * which resolves all five children by ID and returns a holder only when every one exists. The
 * holder's fields are final and set once, so each new view tree needs its own binding from bind.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import galvito.android.R;

public final class LayoutSearchSelectorBottomSheetBinding implements ViewBinding {
  /**
   * getRoot returns this ConstraintLayout, which is the view a caller adds to a container or
   * sheet.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCreate;

  @NonNull
  public final MaterialCardView cardViewSearch;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SearchView searchViewSelections;

  private LayoutSearchSelectorBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCreate, @NonNull MaterialCardView cardViewSearch,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull SearchView searchViewSelections) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.cardViewSearch = cardViewSearch;
    this.dragHandle = dragHandle;
    this.recyclerView = recyclerView;
    this.searchViewSelections = searchViewSelections;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout params declared on the root in XML are not applied until the
   * caller attaches the root to something.
   */
  @NonNull
  public static LayoutSearchSelectorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchSelectorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false in this call so the inflater returns the layout's root, not
    // the parent.
    View root = inflater.inflate(R.layout.layout_search_selector_bottom_sheet, parent, false);
    // A true flag with a null parent reaches addView on null, so callers that want attaching must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched among the root's descendants, so a view nested inside another child,
   * such as the card, would still be found. The lookup order fixes which ID is reported:
   * btn_create is checked first and searchView_selections last.
   */
  @NonNull
  public static LayoutSearchSelectorBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_create;
      MaterialButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.cardView_search;
      MaterialCardView cardViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSearch == null) {
        break missingId;
      }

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

      id = R.id.searchView_selections;
      SearchView searchViewSelections = ViewBindings.findChildViewById(rootView, id);
      if (searchViewSelections == null) {
        break missingId;
      }

      return new LayoutSearchSelectorBottomSheetBinding((ConstraintLayout) rootView, btnCreate,
          cardViewSearch, dragHandle, recyclerView, searchViewSelections);
    }
    // getResourceName turns the numeric ID into a readable name; for example, a missing
    // drag_handle gives a message ending in the drag_handle entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
