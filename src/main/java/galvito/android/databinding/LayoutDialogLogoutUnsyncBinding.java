/*
 * Binds layout_dialog_logout_unsync: a constraint layout with a stats card and six text views for
 * a heading, body, message and counts labelled parcels, tenants and users. inflate creates the
 * tree and passes it to bind. bind searches the root's children for the seven ids in a fixed order
 * and builds the instance only if every one is found. The class only exposes these views; filling
 * in their text is left to whoever holds the binding.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class LayoutDialogLogoutUnsyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * containerStats is a CardView and is the first id checked, so when several views are missing it
   * is the one reported if it is among them.
   */
  @NonNull
  public final CardView containerStats;

  @NonNull
  public final MaterialTextView textViewBody;

  @NonNull
  public final MaterialTextView textViewHeading;

  @NonNull
  public final MaterialTextView textViewMessage;

  @NonNull
  public final MaterialTextView textViewParcels;

  @NonNull
  public final MaterialTextView textViewTenants;

  @NonNull
  public final MaterialTextView textViewUsers;

  /**
   * The constructor is private, so only bind creates instances, after all seven views are
   * resolved.
   */
  private LayoutDialogLogoutUnsyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView containerStats, @NonNull MaterialTextView textViewBody,
      @NonNull MaterialTextView textViewHeading, @NonNull MaterialTextView textViewMessage,
      @NonNull MaterialTextView textViewParcels, @NonNull MaterialTextView textViewTenants,
      @NonNull MaterialTextView textViewUsers) {
    this.rootView = rootView;
    this.containerStats = containerStats;
    this.textViewBody = textViewBody;
    this.textViewHeading = textViewHeading;
    this.textViewMessage = textViewMessage;
    this.textViewParcels = textViewParcels;
    this.textViewTenants = textViewTenants;
    this.textViewUsers = textViewUsers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogLogoutUnsyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogLogoutUnsyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so the parent can still shape layout params;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_logout_unsync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root view must be a ConstraintLayout, or the cast in the return throws ClassCastException
   * once every lookup has passed.
   */
  @NonNull
  public static LayoutDialogLogoutUnsyncBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.container_stats;
      CardView containerStats = ViewBindings.findChildViewById(rootView, id);
      if (containerStats == null) {
        break missingId;
      }

      id = R.id.textView_body;
      MaterialTextView textViewBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody == null) {
        break missingId;
      }

      // The textView_heading id is also used by LayoutDetailedSwtichBinding. The search here is
      // limited to this root's descendants, so the two layouts cannot pick up each other's view.
      id = R.id.textView_heading;
      MaterialTextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      id = R.id.textView_message;
      MaterialTextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textView_parcels;
      MaterialTextView textViewParcels = ViewBindings.findChildViewById(rootView, id);
      if (textViewParcels == null) {
        break missingId;
      }

      id = R.id.textView_tenants;
      MaterialTextView textViewTenants = ViewBindings.findChildViewById(rootView, id);
      if (textViewTenants == null) {
        break missingId;
      }

      id = R.id.textView_users;
      MaterialTextView textViewUsers = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsers == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which keeps the @NonNull fields
      // true.
      return new LayoutDialogLogoutUnsyncBinding((ConstraintLayout) rootView, containerStats,
          textViewBody, textViewHeading, textViewMessage, textViewParcels, textViewTenants,
          textViewUsers);
    }
    // The message carries the resource name of the first missing id in lookup order. If both
    // textView_body and textView_users are absent, for example, only textView_body is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
