/*
 * Holds typed references to the views of the R.layout.fragment_notify hierarchy, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind resolves
 * thirteen children by id in a fixed order and hands them with the root to the private
 * constructor, so an instance exists only when every field is set. The root stays private behind
 * getRoot, while the children are public final fields that callers read directly.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;
import galvito.android.modules.main.ui.components.StatisticCard;
import galvito.android.modules.ui.molecules.banner.Banner;

public final class FragmentNotifyBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, only cast to CoordinatorLayout; callers reach it through
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a successful lookup in bind, so
   * callers need no null checks on any of them.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final LinearLayoutCompat linearLayoutHeader;

  @NonNull
  public final RecyclerView recyclerViewResidents;

  @NonNull
  public final SwipeRefreshLayout refreshSync;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final SearchView searchViewRecipients;

  @NonNull
  public final StatisticCard statParcelsExpected;

  @NonNull
  public final StatisticCard statParcelsHeld;

  @NonNull
  public final StatisticCard statRecipients;

  @NonNull
  public final MaterialTextView textViewSite;

  @NonNull
  public final MaterialTextView textViewStat;

  @NonNull
  public final MaterialTextView textViewSyncStatus;

  /**
   * Private so that bind is the only way in; it calls this only after all thirteen child lookups
   * returned a view.
   */
  private FragmentNotifyBinding(@NonNull CoordinatorLayout rootView, @NonNull Banner banner,
      @NonNull Guideline guideline20, @NonNull LinearLayoutCompat linearLayoutHeader,
      @NonNull RecyclerView recyclerViewResidents, @NonNull SwipeRefreshLayout refreshSync,
      @NonNull SearchBar searchBar, @NonNull SearchView searchViewRecipients,
      @NonNull StatisticCard statParcelsExpected, @NonNull StatisticCard statParcelsHeld,
      @NonNull StatisticCard statRecipients, @NonNull MaterialTextView textViewSite,
      @NonNull MaterialTextView textViewStat, @NonNull MaterialTextView textViewSyncStatus) {
    this.rootView = rootView;
    this.banner = banner;
    this.guideline20 = guideline20;
    this.linearLayoutHeader = linearLayoutHeader;
    this.recyclerViewResidents = recyclerViewResidents;
    this.refreshSync = refreshSync;
    this.searchBar = searchBar;
    this.searchViewRecipients = searchViewRecipients;
    this.statParcelsExpected = statParcelsExpected;
    this.statParcelsHeld = statParcelsHeld;
    this.statRecipients = statRecipients;
    this.textViewSite = textViewSite;
    this.textViewStat = textViewStat;
    this.textViewSyncStatus = textViewSyncStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and comes back detached, so
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but still return the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_notify, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNotifyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    missingId: {
      // Lookup order decides what the error names: if banner and guideline20 are both absent, the
      // block breaks here and only banner is reported.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.linearLayout_header;
      LinearLayoutCompat linearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView_residents;
      RecyclerView recyclerViewResidents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewResidents == null) {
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

      id = R.id.searchView_recipients;
      SearchView searchViewRecipients = ViewBindings.findChildViewById(rootView, id);
      if (searchViewRecipients == null) {
        break missingId;
      }

      id = R.id.stat_parcels_expected;
      StatisticCard statParcelsExpected = ViewBindings.findChildViewById(rootView, id);
      if (statParcelsExpected == null) {
        break missingId;
      }

      id = R.id.stat_parcels_held;
      StatisticCard statParcelsHeld = ViewBindings.findChildViewById(rootView, id);
      if (statParcelsHeld == null) {
        break missingId;
      }

      id = R.id.stat_recipients;
      StatisticCard statRecipients = ViewBindings.findChildViewById(rootView, id);
      if (statRecipients == null) {
        break missingId;
      }

      id = R.id.textView_site;
      MaterialTextView textViewSite = ViewBindings.findChildViewById(rootView, id);
      if (textViewSite == null) {
        break missingId;
      }

      id = R.id.textView_stat;
      MaterialTextView textViewStat = ViewBindings.findChildViewById(rootView, id);
      if (textViewStat == null) {
        break missingId;
      }

      id = R.id.textView_sync_status;
      MaterialTextView textViewSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewSyncStatus == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a layout with any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentNotifyBinding((CoordinatorLayout) rootView, banner, guideline20,
          linearLayoutHeader, recyclerViewResidents, refreshSync, searchBar, searchViewRecipients,
          statParcelsExpected, statParcelsHeld, statRecipients, textViewSite, textViewStat,
          textViewSyncStatus);
    }
    // Reached only through a break, when id still holds the first unresolved id; getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
