/*
 * Binds the handle layout: a CoordinatorLayout root with an app bar, a banner, a notification
 * area, three guidelines, two Epoxy lists, a swipe-to-refresh container, a search bar with its
 * search view, and two statistic cards. The inflate overloads create the tree from the layout
 * resource and pass it to bind. bind performs fourteen id lookups and either returns a binding
 * whose fields are all non-null or throws for the first missing view. The binding holds references
 * only; it never changes the views it finds.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;
import galvito.android.modules.main.ui.components.StatisticCard;
import galvito.android.modules.ui.molecules.banner.Banner;

public final class FragmentHandleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and filled once in the constructor. A caller can change the views
   * these fields point to, but not which views they are.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout constraintLayoutNotify;

  /**
   * Guidelines are views too, so bind requires all three to be present in the layout like any
   * other child.
   */
  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final Guideline guideline26;

  @NonNull
  public final Guideline guideline30;

  /**
   * The two lists share the type EpoxyRecyclerView and are told apart only by their ids,
   * recyclerView_handled_parcels and recyclerView_search.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerViewHandledParcels;

  @NonNull
  public final EpoxyRecyclerView recyclerViewSearch;

  @NonNull
  public final SwipeRefreshLayout refreshSync;

  /**
   * searchBar and searchViewHandled are separate views, each found by its own id; bind does not
   * connect them.
   */
  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final SearchView searchViewHandled;

  /**
   * Both statistic cards share the type StatisticCard; swapping their ids in the layout would swap
   * the fields without any error.
   */
  @NonNull
  public final StatisticCard statHandled;

  @NonNull
  public final StatisticCard statParcelsDropped;

  @NonNull
  public final MaterialTextView textViewHandledParcels;

  private FragmentHandleBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Banner banner, @NonNull ConstraintLayout constraintLayoutNotify,
      @NonNull Guideline guideline20, @NonNull Guideline guideline26,
      @NonNull Guideline guideline30,
      @NonNull EpoxyRecyclerView recyclerViewHandledParcels,
      @NonNull EpoxyRecyclerView recyclerViewSearch, @NonNull SwipeRefreshLayout refreshSync,
      @NonNull SearchBar searchBar, @NonNull SearchView searchViewHandled,
      @NonNull StatisticCard statHandled, @NonNull StatisticCard statParcelsDropped,
      @NonNull MaterialTextView textViewHandledParcels) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.banner = banner;
    this.constraintLayoutNotify = constraintLayoutNotify;
    this.guideline20 = guideline20;
    this.guideline26 = guideline26;
    this.guideline30 = guideline30;
    this.recyclerViewHandledParcels = recyclerViewHandledParcels;
    this.recyclerViewSearch = recyclerViewSearch;
    this.refreshSync = refreshSync;
    this.searchBar = searchBar;
    this.searchViewHandled = searchViewHandled;
    this.statHandled = statHandled;
    this.statParcelsDropped = statParcelsDropped;
    this.textViewHandledParcels = textViewHandledParcels;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching. Attachment happens below
    // only if requested, so bind always receives a root that is not yet in a hierarchy unless the
    // caller asked for it.
    View root = inflater.inflate(R.layout.fragment_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHandleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // All fourteen lookups run in this order. The first one that returns null ends the block with
    // id set to that view; for example, a missing guideline26 is reported even when later views
    // are also missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.constraintLayout_notify;
      ConstraintLayout constraintLayoutNotify = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutNotify == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.guideline26;
      Guideline guideline26 = ViewBindings.findChildViewById(rootView, id);
      if (guideline26 == null) {
        break missingId;
      }

      id = R.id.guideline30;
      Guideline guideline30 = ViewBindings.findChildViewById(rootView, id);
      if (guideline30 == null) {
        break missingId;
      }

      id = R.id.recyclerView_handled_parcels;
      EpoxyRecyclerView recyclerViewHandledParcels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHandledParcels == null) {
        break missingId;
      }

      id = R.id.recyclerView_search;
      EpoxyRecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      id = R.id.refresh_sync;
      SwipeRefreshLayout refreshSync = ViewBindings.findChildViewById(rootView, id);
      if (refreshSync == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchView_handled;
      SearchView searchViewHandled = ViewBindings.findChildViewById(rootView, id);
      if (searchViewHandled == null) {
        break missingId;
      }

      id = R.id.stat_handled;
      StatisticCard statHandled = ViewBindings.findChildViewById(rootView, id);
      if (statHandled == null) {
        break missingId;
      }

      id = R.id.stat_parcels_dropped;
      StatisticCard statParcelsDropped = ViewBindings.findChildViewById(rootView, id);
      if (statParcelsDropped == null) {
        break missingId;
      }

      id = R.id.textView_handled_parcels;
      MaterialTextView textViewHandledParcels = ViewBindings.findChildViewById(rootView, id);
      if (textViewHandledParcels == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // CoordinatorLayout therefore raises a ClassCastException only when all children were found.
      return new FragmentHandleBinding((CoordinatorLayout) rootView, appbar, banner,
          constraintLayoutNotify, guideline20, guideline26, guideline30, recyclerViewHandledParcels,
          recyclerViewSearch, refreshSync, searchBar, searchViewHandled, statHandled,
          statParcelsDropped, textViewHandledParcels);
    }
    // Builds the error from the id that broke the block, giving a name of the form
    // package:id/refresh_sync when the refresh container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
