/*
 * Gives typed access to the views of the fragment_batch_selection layout: an AppBarLayout, a
 * toolbar, an Epoxy list, an ExtendedCheckbox, a finish button and two guidelines. inflate creates
 * the tree and calls bind, which checks seven children in a fixed order and builds the holder only
 * if all are found. getRoot returns the CoordinatorLayout at the top.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.galvito.core.ui.molecules.ExtendedCheckbox;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import galvito.android.R;

public final class FragmentBatchSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final ExtendedCheckbox checkboxSelectAll;

  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final Guideline guideline41;

  @NonNull
  public final EpoxyRecyclerView recyclerViewParcels;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private: instances come only from bind, which ensures every argument is non-null.
   */
  private FragmentBatchSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton btnFinish,
      @NonNull ExtendedCheckbox checkboxSelectAll, @NonNull Guideline guideline40,
      @NonNull Guideline guideline41, @NonNull EpoxyRecyclerView recyclerViewParcels,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnFinish = btnFinish;
    this.checkboxSelectAll = checkboxSelectAll;
    this.guideline40 = guideline40;
    this.guideline41 = guideline41;
    this.recyclerViewParcels = recyclerViewParcels;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_batch_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so a layout missing several views
    // reports only the first of them.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.checkbox_select_all;
      ExtendedCheckbox checkboxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectAll == null) {
        break missingId;
      }

      // Guidelines count as required views, so removing either from the layout makes bind throw.
      id = R.id.guideline40;
      Guideline guideline40 = ViewBindings.findChildViewById(rootView, id);
      if (guideline40 == null) {
        break missingId;
      }

      id = R.id.guideline41;
      Guideline guideline41 = ViewBindings.findChildViewById(rootView, id);
      if (guideline41 == null) {
        break missingId;
      }

      id = R.id.recyclerView_parcels;
      EpoxyRecyclerView recyclerViewParcels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewParcels == null) {
        break missingId;
      }

      // toolbar is searched across all descendants, so it is found whether it sits directly under
      // the root or inside appbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new FragmentBatchSelectionBinding((CoordinatorLayout) rootView, appbar, btnFinish,
          checkboxSelectAll, guideline40, guideline41, recyclerViewParcels, toolbar);
    }
    // getResourceName gives the package:type/entry form, so the message names the exact layout ID
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
