/*
 * Gives typed access to the views of the fragment_collect layout: a header container, three
 * MaterialTextViews, a SearchBar and SearchView, a RecyclerView and a SwipeRefreshLayout. inflate
 * creates the tree and calls bind, which checks eight children in a fixed order and throws on the
 * first one missing. getRoot returns the CoordinatorLayout root.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class FragmentCollectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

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
  public final MaterialTextView textViewSite;

  @NonNull
  public final MaterialTextView textViewStat;

  @NonNull
  public final MaterialTextView textViewSyncStatus;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view.
   */
  private FragmentCollectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat linearLayoutHeader, @NonNull RecyclerView recyclerViewResidents,
      @NonNull SwipeRefreshLayout refreshSync, @NonNull SearchBar searchBar,
      @NonNull SearchView searchViewRecipients, @NonNull MaterialTextView textViewSite,
      @NonNull MaterialTextView textViewStat, @NonNull MaterialTextView textViewSyncStatus) {
    this.rootView = rootView;
    this.linearLayoutHeader = linearLayoutHeader;
    this.recyclerViewResidents = recyclerViewResidents;
    this.refreshSync = refreshSync;
    this.searchBar = searchBar;
    this.searchViewRecipients = searchViewRecipients;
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
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent provide layout params without adding the view. The manual
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view that failed.
    missingId: {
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

      // The SwipeRefreshLayout is itself a required child and is looked up like any other view,
      // not assumed to be the root.
      id = R.id.refresh_sync;
      SwipeRefreshLayout refreshSync = ViewBindings.findChildViewById(rootView, id);
      if (refreshSync == null) {
        break missingId;
      }

      // SearchBar and SearchView have separate IDs and separate checks, so either may be missing
      // on its own and is reported by its own ID.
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

      id = R.id.textView_site;
      MaterialTextView textViewSite = ViewBindings.findChildViewById(rootView, id);
      if (textViewSite == null) {
        break missingId;
      }

      // findChildViewById returns null when no descendant of the root has this ID, which here
      // sends control to the error path.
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

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentCollectBinding((CoordinatorLayout) rootView, linearLayoutHeader,
          recyclerViewResidents, refreshSync, searchBar, searchViewRecipients, textViewSite,
          textViewStat, textViewSyncStatus);
    }
    // Example: if linearLayout_header through search_bar are present but searchView_recipients is
    // not, id still holds searchView_recipients, and its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
