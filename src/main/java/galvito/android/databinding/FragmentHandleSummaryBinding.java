/*
 * Exposes the eight views of R.layout.fragment_handle_summary: an Epoxy list, three buttons, a
 * button ConstraintLayout, a progress bar, an app bar and a toolbar. inflate produces the root
 * view, and bind resolves each child by id and hands them, with the root cast to
 * CoordinatorLayout, to the private constructor. Binding is all-or-nothing: either every field
 * refers to a found view or bind throws.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import galvito.android.R;

public final class FragmentHandleSummaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * This button and the next two share the MaterialButton type and are distinguished only by their
   * ids.
   */
  @NonNull
  public final MaterialButton buttonCollect;

  @NonNull
  public final MaterialButton buttonMove;

  @NonNull
  public final MaterialButton buttonRetrieve;

  @NonNull
  public final ConstraintLayout constraintLayoutButtons;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Called only from bind after every lookup has succeeded. The three MaterialButton arguments are
   * positional, so their order must match the field order.
   */
  private FragmentHandleSummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton buttonCollect,
      @NonNull MaterialButton buttonMove, @NonNull MaterialButton buttonRetrieve,
      @NonNull ConstraintLayout constraintLayoutButtons, @NonNull EpoxyRecyclerView epoxyRecyclerView,
      @NonNull ProgressBar progressIndicator, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonCollect = buttonCollect;
    this.buttonMove = buttonMove;
    this.buttonRetrieve = buttonRetrieve;
    this.constraintLayoutButtons = constraintLayoutButtons;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHandleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand after inflating, so bind receives the inflated root rather than parent. A
   * null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static FragmentHandleSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_handle_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order and stop at the first miss. For example, if button_move is absent,
   * appbar and button_collect are found, id is left at R.id.button_move, and that name appears in
   * the exception.
   */
  @NonNull
  public static FragmentHandleSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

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

      id = R.id.button_retrieve;
      MaterialButton buttonRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetrieve == null) {
        break missingId;
      }

      id = R.id.constraintLayout_buttons;
      ConstraintLayout constraintLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutButtons == null) {
        break missingId;
      }

      // Uses the same id constant, R.id.epoxyRecyclerView, as the pickup-selection tab binding.
      // The search covers only this rootView, so the two layouts do not collide.
      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; otherwise it throws a
      // ClassCastException.
      return new FragmentHandleSummaryBinding((CoordinatorLayout) rootView, appbar, buttonCollect,
          buttonMove, buttonRetrieve, constraintLayoutButtons, epoxyRecyclerView, progressIndicator,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
