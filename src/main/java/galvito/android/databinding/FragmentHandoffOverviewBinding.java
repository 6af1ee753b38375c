/*
 * Resolves the five id-carrying views of fragment_handoff_overview into public fields of one
 * object. Inflation and binding both funnel into bind, which fails with the resource name of the
 * first missing view, so a returned binding never holds a null field; getRoot gives back the
 * CoordinatorLayout it wraps.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import galvito.android.R;

public final class FragmentHandoffOverviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonActions;

  @NonNull
  public final MaterialButton buttonNotify;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Only the view is held; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewNotify;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentHandoffOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonActions,
      @NonNull MaterialButton buttonNotify,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RecyclerView recyclerViewNotify,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonActions = buttonActions;
    this.buttonNotify = buttonNotify;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.recyclerViewNotify = recyclerViewNotify;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHandoffOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandoffOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_handoff_overview, parent, false);
    if (attachToParent) {
      // Added here rather than by the inflater, so inflate still returns the layout root; a null
      // parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHandoffOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only button_notify is absent, button_actions is found, id becomes
    // R.id.button_notify, the null check breaks out and the message below names button_notify.
    missingId: {
      id = R.id.button_actions;
      // findChildViewById searches the views below rootView, not rootView itself.
      MaterialButton buttonActions = ViewBindings.findChildViewById(rootView, id);
      if (buttonActions == null) {
        break missingId;
      }

      id = R.id.button_notify;
      MaterialButton buttonNotify = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotify == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView_notify;
      RecyclerView recyclerViewNotify = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotify == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentHandoffOverviewBinding((CoordinatorLayout) rootView, buttonActions, buttonNotify, collapsingToolbarLayout, recyclerViewNotify, toolbar);
    }
    // getResourceName returns the full package:id/entry name, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
