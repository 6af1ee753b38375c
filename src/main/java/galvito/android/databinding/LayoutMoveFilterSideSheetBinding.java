/*
 * Gives typed access to the views of the move filter side sheet layout: a close icon, a reset
 * button, a title, and, for both drop-offs and tags, a heading, a search field and an Epoxy list.
 * Either inflate overload builds a view tree and hands its root to bind. bind looks up each child
 * by ID and stops at the first absent view with an exception that names it. Only when every view
 * is found does it build the holder, whose final fields are set once in the private constructor.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class LayoutMoveFilterSideSheetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind fills it by casting the
   * passed view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final EpoxyRecyclerView recyclerViewDropoffs;

  @NonNull
  public final EpoxyRecyclerView recyclerViewTags;

  @NonNull
  public final SearchView searchViewDropoffs;

  @NonNull
  public final SearchView searchViewTags;

  @NonNull
  public final MaterialTextView textViewDropoffHeading;

  @NonNull
  public final MaterialTextView textViewTagsHeading;

  @NonNull
  public final MaterialTextView textViewTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LayoutMoveFilterSideSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull MaterialButton btnReset,
      @NonNull EpoxyRecyclerView recyclerViewDropoffs,
      @NonNull EpoxyRecyclerView recyclerViewTags, @NonNull SearchView searchViewDropoffs,
      @NonNull SearchView searchViewTags, @NonNull MaterialTextView textViewDropoffHeading,
      @NonNull MaterialTextView textViewTagsHeading, @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.recyclerViewDropoffs = recyclerViewDropoffs;
    this.recyclerViewTags = recyclerViewTags;
    this.searchViewDropoffs = searchViewDropoffs;
    this.searchViewTags = searchViewTags;
    this.textViewDropoffHeading = textViewDropoffHeading;
    this.textViewTagsHeading = textViewTagsHeading;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout params declared on the root in XML are not applied and
   * the root stays detached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutMoveFilterSideSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoveFilterSideSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params that fit it, but
    // attaching is left to the next step so that bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.layout_move_filter_side_sheet, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the root's descendants in a fixed order, so the first absent ID in that order
   * is the one reported even if later ones are also missing. A view that has the ID but is of
   * another class fails the typed assignment with a ClassCastException instead.
   */
  @NonNull
  public static LayoutMoveFilterSideSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.recyclerView_dropoffs;
      EpoxyRecyclerView recyclerViewDropoffs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDropoffs == null) {
        break missingId;
      }

      id = R.id.recyclerView_tags;
      EpoxyRecyclerView recyclerViewTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTags == null) {
        break missingId;
      }

      id = R.id.searchView_dropoffs;
      SearchView searchViewDropoffs = ViewBindings.findChildViewById(rootView, id);
      if (searchViewDropoffs == null) {
        break missingId;
      }

      id = R.id.searchView_tags;
      SearchView searchViewTags = ViewBindings.findChildViewById(rootView, id);
      if (searchViewTags == null) {
        break missingId;
      }

      id = R.id.textView_dropoff_heading;
      MaterialTextView textViewDropoffHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewDropoffHeading == null) {
        break missingId;
      }

      id = R.id.textView_tags_heading;
      MaterialTextView textViewTagsHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewTagsHeading == null) {
        break missingId;
      }

      id = R.id.textView_title;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast here, after the lookups, so
      // a wrong root type throws ClassCastException rather than the missing-view exception.
      return new LayoutMoveFilterSideSheetBinding((ConstraintLayout) rootView, btnClose, btnReset,
          recyclerViewDropoffs, recyclerViewTags, searchViewDropoffs, searchViewTags,
          textViewDropoffHeading, textViewTagsHeading, textViewTitle);
    }
    // Example: if btn_close and btn_reset are found but recyclerView_dropoffs is not, id still
    // holds R.id.recyclerView_dropoffs when the break fires, so the message ends with its full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
