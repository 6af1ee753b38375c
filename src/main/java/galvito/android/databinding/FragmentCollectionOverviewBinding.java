/*
 * Binds the collection overview layout by holding its root and five required child views in final
 * fields. Callers reach it through inflate when they need a new view tree, or bind when a tree
 * already exists. Both inflate overloads end in bind, which either returns a binding with every
 * field filled or throws, so no field is ever left null.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;

import galvito.android.R;

public final class FragmentCollectionOverviewBinding implements ViewBinding {
  /**
   * Root of the tree, reached through getRoot. bind casts it to CoordinatorLayout, so a layout
   * whose top view has another type fails with a ClassCastException, and only after all five
   * lookups have succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonCollect;

  @NonNull
  public final MaterialButton buttonMove;

  @NonNull
  public final ConstraintLayout constraintLayoutButtons;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private FragmentCollectionOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonCollect, @NonNull MaterialButton buttonMove,
      @NonNull ConstraintLayout constraintLayoutButtons, @NonNull ProgressBar progressIndicator,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonCollect = buttonCollect;
    this.buttonMove = buttonMove;
    this.constraintLayoutButtons = constraintLayoutButtons;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while telling the inflater not to attach lets it build layout params from
    // that parent. Attaching is then done by hand below, only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_collection_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionOverviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view in this order. For example, with button_collect present and button_move absent, the
    // block exits with id equal to R.id.button_move and no later lookup runs.
    missingId: {
      id = R.id.button_collect;
      MaterialButton buttonCollect = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollect == null) {
        break missingId;
      }

      id = R.id.button_move;
      MaterialButton buttonMove = ViewBindings.findChildViewById(rootView, id);
      if (buttonMove == null) {
        break missingId;
      }

      id = R.id.constraintLayout_buttons;
      ConstraintLayout constraintLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutButtons == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCollectionOverviewBinding((CoordinatorLayout) rootView, buttonCollect,
          buttonMove, constraintLayoutButtons, progressIndicator, recyclerView);
    }
    // Turns the int id into its resource name, of the form package:id/button_move in the example
    // above, so the exception message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
