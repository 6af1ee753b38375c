/*
 * Holds typed references to the views of the item_pending_parcel layout: a parcel image and eight
 * text views. inflate builds the layout from the resource and hands its root to bind; bind can
 * also be called on an existing root. bind finds all nine children, one after another, and only
 * when every lookup succeeds does the private constructor store them with the root in final
 * fields. A missing child stops bind with a NullPointerException naming the first id that was not
 * found.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

/**
 * Its fields point into one inflated item_pending_parcel tree; each text view sits beside a
 * matching label field, and both are required.
 */
public final class ItemPendingParcelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageViewParcel;

  @NonNull
  public final MaterialTextView textViewCourier;

  @NonNull
  public final MaterialTextView textViewCourierLabel;

  @NonNull
  public final MaterialTextView textViewIdentifier;

  @NonNull
  public final MaterialTextView textViewIdentifierLabel;

  @NonNull
  public final MaterialTextView textViewNotes;

  @NonNull
  public final MaterialTextView textViewNotesLabel;

  @NonNull
  public final MaterialTextView textViewTracking;

  @NonNull
  public final MaterialTextView textViewTrackingLabel;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private ItemPendingParcelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewParcel, @NonNull MaterialTextView textViewCourier,
      @NonNull MaterialTextView textViewCourierLabel,
      @NonNull MaterialTextView textViewIdentifier,
      @NonNull MaterialTextView textViewIdentifierLabel,
      @NonNull MaterialTextView textViewNotes, @NonNull MaterialTextView textViewNotesLabel,
      @NonNull MaterialTextView textViewTracking,
      @NonNull MaterialTextView textViewTrackingLabel) {
    this.rootView = rootView;
    this.imageViewParcel = imageViewParcel;
    this.textViewCourier = textViewCourier;
    this.textViewCourierLabel = textViewCourierLabel;
    this.textViewIdentifier = textViewIdentifier;
    this.textViewIdentifierLabel = textViewIdentifierLabel;
    this.textViewNotes = textViewNotes;
    this.textViewNotesLabel = textViewNotesLabel;
    this.textViewTracking = textViewTracking;
    this.textViewTrackingLabel = textViewTrackingLabel;
  }

  /**
   * Returns the root that bind was given, as its ConstraintLayout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingParcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it; inflation
   * itself always passes false so the item's root, not the parent, comes back for bind.
   */
  @NonNull
  public static ItemPendingParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pending_parcel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast when the binding is built throws
   * ClassCastException.
   */
  @NonNull
  public static ItemPendingParcelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in field order and only the first absent id is reported; if textView_notes and
      // textView_tracking were both missing, the message would name textView_notes.
      id = R.id.imageView_parcel;
      ShapeableImageView imageViewParcel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewParcel == null) {
        break missingId;
      }

      id = R.id.textView_courier;
      MaterialTextView textViewCourier = ViewBindings.findChildViewById(rootView, id);
      if (textViewCourier == null) {
        break missingId;
      }

      id = R.id.textView_courier_label;
      MaterialTextView textViewCourierLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCourierLabel == null) {
        break missingId;
      }

      id = R.id.textView_identifier;
      MaterialTextView textViewIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdentifier == null) {
        break missingId;
      }

      id = R.id.textView_identifier_label;
      MaterialTextView textViewIdentifierLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdentifierLabel == null) {
        break missingId;
      }

      id = R.id.textView_notes;
      MaterialTextView textViewNotes = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotes == null) {
        break missingId;
      }

      id = R.id.textView_notes_label;
      MaterialTextView textViewNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotesLabel == null) {
        break missingId;
      }

      id = R.id.textView_tracking;
      MaterialTextView textViewTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewTracking == null) {
        break missingId;
      }

      id = R.id.textView_tracking_label;
      MaterialTextView textViewTrackingLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackingLabel == null) {
        break missingId;
      }

      // Reached only after all nine lookups return views, so every field of the new instance is
      // non-null.
      return new ItemPendingParcelBinding((ConstraintLayout) rootView, imageViewParcel,
          textViewCourier, textViewCourierLabel, textViewIdentifier, textViewIdentifierLabel,
          textViewNotes, textViewNotesLabel, textViewTracking, textViewTrackingLabel);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
