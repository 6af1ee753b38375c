/*
 * Holds direct references to the views of the R.layout.fragment_handle_pickup_selection layout, so
 * callers do not repeat id lookups. Either inflate overload loads the layout and hands the root to
 * bind. bind finds the nine required child views by id and passes them to the private constructor,
 * with the root cast to CoordinatorLayout. Binding is all-or-nothing: a missing view ends in an
 * exception rather than a binding with a null field, and all fields are final once it is built.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import galvito.android.R;

public final class FragmentHandlePickupSelectionBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed through getRoot, so callers
   * receive it as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final MaterialCardView cardViewTab;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is set to
   * a non-null view of the declared type.
   */
  private FragmentHandlePickupSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton btnFinish,
      @NonNull MaterialCardView cardViewTab, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout constraintLayoutContainer, @NonNull ViewPager2 pager,
      @NonNull ProgressBar progressIndicator, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnFinish = btnFinish;
    this.cardViewTab = cardViewTab;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.constraintLayoutContainer = constraintLayoutContainer;
    this.pager = pager;
    this.progressIndicator = progressIndicator;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes have no parent to build
   * layout params from, and the returned view stays detached.
   */
  @NonNull
  public static FragmentHandlePickupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but attaches by hand. With attachToRoot false, the inflater
   * still builds layout params from parent and returns the inflated view rather than parent, which
   * is the view bind needs.
   */
  @NonNull
  public static FragmentHandlePickupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_handle_pickup_selection, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order and stops at the first absent one. For example, if tabLayout is the
   * only missing view, the seven earlier lookups succeed and id still holds R.id.tabLayout when
   * the block breaks, so the message names that id and toolbar is never looked up.
   */
  @NonNull
  public static FragmentHandlePickupSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each break missingId jumps past the return to the throw below. The block ends normally only
    // through the return, once all nine views exist.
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

      id = R.id.cardView_tab;
      MaterialCardView cardViewTab = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTab == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout_container;
      ConstraintLayout constraintLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentHandlePickupSelectionBinding((CoordinatorLayout) rootView, appbar,
          btnFinish, cardViewTab, collapsingToolbarLayout, constraintLayoutContainer, pager,
          progressIndicator, tabLayout, toolbar);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
