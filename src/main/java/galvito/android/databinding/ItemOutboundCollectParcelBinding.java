/*
 * Holds typed references to the image and four text views of the item_outbound_collect_parcel
 * layout, under a ConstraintLayout root. Both inflate methods pass the inflated root to bind. bind
 * looks up each child by id, builds an instance when all five are present, and otherwise throws
 * naming the first missing id.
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
 * All fields are final and non-null once bind returns.
 */
public final class ItemOutboundCollectParcelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageViewParcel;

  @NonNull
  public final MaterialTextView textViewDropped;

  @NonNull
  public final MaterialTextView textViewDroppedHeading;

  @NonNull
  public final MaterialTextView textViewTo;

  @NonNull
  public final MaterialTextView textViewToHeading;

  /**
   * Only stores the views. Private, so instances come only from bind after every lookup has
   * succeeded.
   */
  private ItemOutboundCollectParcelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewParcel, @NonNull MaterialTextView textViewDropped,
      @NonNull MaterialTextView textViewDroppedHeading, @NonNull MaterialTextView textViewTo,
      @NonNull MaterialTextView textViewToHeading) {
    this.rootView = rootView;
    this.imageViewParcel = imageViewParcel;
    this.textViewDropped = textViewDropped;
    this.textViewDroppedHeading = textViewDroppedHeading;
    this.textViewTo = textViewTo;
    this.textViewToHeading = textViewToHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutboundCollectParcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ItemOutboundCollectParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so inflate returns the item root for bind, while parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.item_outbound_collect_parcel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast happens only at construction, after all five
   * lookups pass.
   */
  @NonNull
  public static ItemOutboundCollectParcelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run from imageView_parcel to textView_to_heading. If several are missing, the
    // message names the earliest one in this order.
    missingId: {
      id = R.id.imageView_parcel;
      ShapeableImageView imageViewParcel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewParcel == null) {
        break missingId;
      }

      id = R.id.textView_dropped;
      MaterialTextView textViewDropped = ViewBindings.findChildViewById(rootView, id);
      if (textViewDropped == null) {
        break missingId;
      }

      id = R.id.textView_dropped_heading;
      MaterialTextView textViewDroppedHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewDroppedHeading == null) {
        break missingId;
      }

      id = R.id.textView_to;
      MaterialTextView textViewTo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTo == null) {
        break missingId;
      }

      id = R.id.textView_to_heading;
      MaterialTextView textViewToHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewToHeading == null) {
        break missingId;
      }

      // The cast here throws ClassCastException if the root is not a ConstraintLayout, even though
      // every child was found.
      return new ItemOutboundCollectParcelBinding((ConstraintLayout) rootView, imageViewParcel,
          textViewDropped, textViewDroppedHeading, textViewTo, textViewToHeading);
    }
    // Turns the int id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
