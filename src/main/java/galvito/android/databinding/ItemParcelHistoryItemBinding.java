/*
 * Holds typed references to the views of the item_parcel_history_item layout: a ShapeableImageView
 * for the parcel, an AppCompatImageView for selection, and courier and tracking MaterialTextViews,
 * each with a separate heading view. inflate creates the tree from the layout and passes it to
 * bind. bind finds the six children by id, in order, and either builds the holder or throws
 * NullPointerException, naming the first id that was not found. The public final fields and
 * getRoot give callers direct access to the views, with no further lookups.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class ItemParcelHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView, unlike imageViewSelect, so the Material shape API is reachable
   * without a cast.
   */
  @NonNull
  public final ShapeableImageView imageViewParcel;

  @NonNull
  public final AppCompatImageView imageViewSelect;

  /**
   * The courier and tracking values each have their own heading view, so a caller can set a label
   * and its value independently.
   */
  @NonNull
  public final MaterialTextView textViewCourier;

  @NonNull
  public final MaterialTextView textViewCourierHeading;

  @NonNull
  public final MaterialTextView textViewTracking;

  @NonNull
  public final MaterialTextView textViewTrackingHeading;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private ItemParcelHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewParcel, @NonNull AppCompatImageView imageViewSelect,
      @NonNull MaterialTextView textViewCourier, @NonNull MaterialTextView textViewCourierHeading,
      @NonNull MaterialTextView textViewTracking,
      @NonNull MaterialTextView textViewTrackingHeading) {
    this.rootView = rootView;
    this.imageViewParcel = imageViewParcel;
    this.imageViewSelect = imageViewSelect;
    this.textViewCourier = textViewCourier;
    this.textViewCourierHeading = textViewCourierHeading;
    this.textViewTracking = textViewTracking;
    this.textViewTrackingHeading = textViewTrackingHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means no container supplies layout params for the root and nothing
   * is attached.
   */
  @NonNull
  public static ItemParcelHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParcelHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the item root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.item_parcel_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root containing all six ids; otherwise it throws, either
   * NullPointerException for a missing child or ClassCastException for a root of another type.
   */
  @NonNull
  public static ItemParcelHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // A successful run returns from inside the block, so control reaches the code after it only
    // when a break has left id set to the missing view.
    missingId: {
      // This lookup order decides what is reported: if imageView_select and textView_tracking were
      // both missing, only imageView_select would be named, since it is checked second.
      id = R.id.imageView_parcel;
      ShapeableImageView imageViewParcel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewParcel == null) {
        break missingId;
      }

      id = R.id.imageView_select;
      AppCompatImageView imageViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelect == null) {
        break missingId;
      }

      id = R.id.textView_courier;
      MaterialTextView textViewCourier = ViewBindings.findChildViewById(rootView, id);
      if (textViewCourier == null) {
        break missingId;
      }

      id = R.id.textView_courier_heading;
      MaterialTextView textViewCourierHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewCourierHeading == null) {
        break missingId;
      }

      id = R.id.textView_tracking;
      MaterialTextView textViewTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewTracking == null) {
        break missingId;
      }

      id = R.id.textView_tracking_heading;
      MaterialTextView textViewTrackingHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackingHeading == null) {
        break missingId;
      }

      // The root cast happens after the lookups, so missing children are reported before a root
      // type mismatch.
      return new ItemParcelHistoryItemBinding((ConstraintLayout) rootView, imageViewParcel,
          imageViewSelect, textViewCourier, textViewCourierHeading, textViewTracking,
          textViewTrackingHeading);
    }
    // Converts the numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
