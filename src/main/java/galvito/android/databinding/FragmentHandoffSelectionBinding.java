/*
 * Collects the toolbar, tab strip, pager and finish button of fragment_handoff_selection into one
 * object built by bind. Lookups stop at the first missing id and throw with its resource name, so
 * a returned binding has every field set and a CoordinatorLayout root.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import galvito.android.R;

public final class FragmentHandoffSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * The binding only holds the pager and tabLayout; nothing here links them, so the caller has to
   * connect tabs to pages.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentHandoffSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnFinish,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHandoffSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandoffSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the return value the layout's root; attaching is done
    // by hand when asked, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_handoff_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHandoffSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with id still
    // set to the view it was looking for.
    missingId: {
      id = R.id.btn_finish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // Checks run in field order, so with both the collapsing toolbar and the pager missing, the
      // message names collapsing_toolbarLayout.
      id = R.id.collapsing_toolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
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

      // The cast expects the inflated root to be a CoordinatorLayout and throws ClassCastException
      // otherwise.
      return new FragmentHandoffSelectionBinding((CoordinatorLayout) rootView, btnFinish, collapsingToolbarLayout, pager, tabLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
