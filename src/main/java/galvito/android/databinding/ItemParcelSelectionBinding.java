/*
 * Holds typed references to the views of the item_parcel_selection layout so callers can reach
 * each child without looking it up by id. Callers either inflate, which builds the layout from the
 * resource and hands its root to bind, or call bind on a root they already hold. bind finds all 26
 * required children under that root and passes them with the root to the private constructor, so
 * an instance exists only when every child was found. If any child is absent, no instance is made
 * and bind throws with the first missing id; after construction the references never change.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.ui.atoms.Tag;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

/**
 * Each instance is tied to one inflated item_parcel_selection tree, and its fields point into that
 * tree rather than holding copies, so changes made through them show on screen.
 */
public final class ItemParcelSelectionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type instead of a
   * plain View so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is final and set only by the constructor, which bind
   * reaches only after each lookup returned a non-null view, so these fields are never null on a
   * built instance.
   */
  @NonNull
  public final MaterialCheckBox checkBoxParcel;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout constraintLayoutDetails;

  @NonNull
  public final ConstraintLayout constraintLayoutUnavailable;

  @NonNull
  public final AppCompatImageView imageViewCode;

  @NonNull
  public final AppCompatImageView imageViewCourier;

  @NonNull
  public final AppCompatImageView imageViewDate;

  @NonNull
  public final AppCompatImageView imageViewDropoff;

  @NonNull
  public final AppCompatImageView imageViewLocation;

  @NonNull
  public final ShapeableImageView imageViewParcel;

  @NonNull
  public final AppCompatImageView imageViewSender;

  @NonNull
  public final AppCompatImageView imageViewSize;

  @NonNull
  public final AppCompatImageView imageViewTracking;

  @NonNull
  public final ShapeableImageView imageViewUnavailable;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreview;

  @NonNull
  public final HorizontalScrollView scrollViewChips;

  @NonNull
  public final Tag tagParcelType;

  @NonNull
  public final MaterialTextView textViewCode;

  @NonNull
  public final MaterialTextView textViewCourier;

  @NonNull
  public final MaterialTextView textViewDate;

  @NonNull
  public final MaterialTextView textViewDropoff;

  @NonNull
  public final MaterialTextView textViewLocation;

  @NonNull
  public final MaterialTextView textViewSender;

  @NonNull
  public final MaterialTextView textViewSize;

  @NonNull
  public final MaterialTextView textViewTracking;

  @NonNull
  public final MaterialTextView textViewUnavailable;

  /**
   * Private so that bind is the only way to create an instance, which keeps the rule that every
   * argument has already been null-checked; the arguments are only stored, with no further checks.
   */
  private ItemParcelSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkBoxParcel, @NonNull ChipGroup chipGroup,
      @NonNull ConstraintLayout constraintLayoutDetails,
      @NonNull ConstraintLayout constraintLayoutUnavailable,
      @NonNull AppCompatImageView imageViewCode, @NonNull AppCompatImageView imageViewCourier,
      @NonNull AppCompatImageView imageViewDate, @NonNull AppCompatImageView imageViewDropoff,
      @NonNull AppCompatImageView imageViewLocation,
      @NonNull ShapeableImageView imageViewParcel, @NonNull AppCompatImageView imageViewSender,
      @NonNull AppCompatImageView imageViewSize, @NonNull AppCompatImageView imageViewTracking,
      @NonNull ShapeableImageView imageViewUnavailable,
      @NonNull LinearLayoutCompat linearLayoutPreview, @NonNull HorizontalScrollView scrollViewChips,
      @NonNull Tag tagParcelType, @NonNull MaterialTextView textViewCode,
      @NonNull MaterialTextView textViewCourier, @NonNull MaterialTextView textViewDate,
      @NonNull MaterialTextView textViewDropoff, @NonNull MaterialTextView textViewLocation,
      @NonNull MaterialTextView textViewSender, @NonNull MaterialTextView textViewSize,
      @NonNull MaterialTextView textViewTracking, @NonNull MaterialTextView textViewUnavailable) {
    this.rootView = rootView;
    this.checkBoxParcel = checkBoxParcel;
    this.chipGroup = chipGroup;
    this.constraintLayoutDetails = constraintLayoutDetails;
    this.constraintLayoutUnavailable = constraintLayoutUnavailable;
    this.imageViewCode = imageViewCode;
    this.imageViewCourier = imageViewCourier;
    this.imageViewDate = imageViewDate;
    this.imageViewDropoff = imageViewDropoff;
    this.imageViewLocation = imageViewLocation;
    this.imageViewParcel = imageViewParcel;
    this.imageViewSender = imageViewSender;
    this.imageViewSize = imageViewSize;
    this.imageViewTracking = imageViewTracking;
    this.imageViewUnavailable = imageViewUnavailable;
    this.linearLayoutPreview = linearLayoutPreview;
    this.scrollViewChips = scrollViewChips;
    this.tagParcelType = tagParcelType;
    this.textViewCode = textViewCode;
    this.textViewCourier = textViewCourier;
    this.textViewDate = textViewDate;
    this.textViewDropoff = textViewDropoff;
    this.textViewLocation = textViewLocation;
    this.textViewSender = textViewSender;
    this.textViewSize = textViewSize;
    this.textViewTracking = textViewTracking;
    this.textViewUnavailable = textViewUnavailable;
  }

  /**
   * Fulfils the ViewBinding contract and returns the same ConstraintLayout that bind received,
   * cast to its layout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a detached item: it passes a null parent and false, so the 3-argument
   * overload never reaches addView and the root gets no parent layout params.
   */
  @NonNull
  public static ItemParcelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; when attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ItemParcelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false makes inflate
    // return the item's own root and not the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_parcel_selection, parent, false);
    // Attaching is a separate step after inflation, so a caller that passes false, as list
    // adapters usually must, gets a view with no parent that a container can add later.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree has these ids, whether inflate built it or a caller did; the root
   * itself must be a ConstraintLayout or the cast when building the binding throws
   * ClassCastException.
   */
  @NonNull
  public static ItemParcelSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block with its id.
    int id;
    // The label lets each failed lookup jump straight to the error code below with id still
    // holding the id it was looking for; only the return at the end of the block skips that code.
    missingId: {
      // id is reassigned before each lookup, so the error names the first missing child in this
      // order, not every missing one: with checkBox_parcel present and chipGroup absent, the block
      // breaks with id set to R.id.chipGroup.
      id = R.id.checkBox_parcel;
      MaterialCheckBox checkBoxParcel = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxParcel == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.constraintLayout_details;
      ConstraintLayout constraintLayoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDetails == null) {
        break missingId;
      }

      id = R.id.constraintLayout_unavailable;
      ConstraintLayout constraintLayoutUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutUnavailable == null) {
        break missingId;
      }

      id = R.id.imageView_code;
      AppCompatImageView imageViewCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCode == null) {
        break missingId;
      }

      id = R.id.imageView_courier;
      AppCompatImageView imageViewCourier = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCourier == null) {
        break missingId;
      }

      id = R.id.imageView_date;
      AppCompatImageView imageViewDate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDate == null) {
        break missingId;
      }

      id = R.id.imageView_dropoff;
      AppCompatImageView imageViewDropoff = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDropoff == null) {
        break missingId;
      }

      id = R.id.imageView_location;
      AppCompatImageView imageViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLocation == null) {
        break missingId;
      }

      id = R.id.imageView_parcel;
      ShapeableImageView imageViewParcel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewParcel == null) {
        break missingId;
      }

      id = R.id.imageView_sender;
      AppCompatImageView imageViewSender = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSender == null) {
        break missingId;
      }

      id = R.id.imageView_size;
      AppCompatImageView imageViewSize = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSize == null) {
        break missingId;
      }

      id = R.id.imageView_tracking;
      AppCompatImageView imageViewTracking = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTracking == null) {
        break missingId;
      }

      id = R.id.imageView_unavailable;
      ShapeableImageView imageViewUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUnavailable == null) {
        break missingId;
      }

      id = R.id.linearLayout_preview;
      LinearLayoutCompat linearLayoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreview == null) {
        break missingId;
      }

      id = R.id.scrollView_chips;
      HorizontalScrollView scrollViewChips = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewChips == null) {
        break missingId;
      }

      id = R.id.tag_parcel_type;
      Tag tagParcelType = ViewBindings.findChildViewById(rootView, id);
      if (tagParcelType == null) {
        break missingId;
      }

      id = R.id.textView_code;
      MaterialTextView textViewCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode == null) {
        break missingId;
      }

      id = R.id.textView_courier;
      MaterialTextView textViewCourier = ViewBindings.findChildViewById(rootView, id);
      if (textViewCourier == null) {
        break missingId;
      }

      id = R.id.textView_date;
      MaterialTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_dropoff;
      MaterialTextView textViewDropoff = ViewBindings.findChildViewById(rootView, id);
      if (textViewDropoff == null) {
        break missingId;
      }

      id = R.id.textView_location;
      MaterialTextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textView_sender;
      MaterialTextView textViewSender = ViewBindings.findChildViewById(rootView, id);
      if (textViewSender == null) {
        break missingId;
      }

      id = R.id.textView_size;
      MaterialTextView textViewSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewSize == null) {
        break missingId;
      }

      id = R.id.textView_tracking;
      MaterialTextView textViewTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewTracking == null) {
        break missingId;
      }

      id = R.id.textView_unavailable;
      MaterialTextView textViewUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnavailable == null) {
        break missingId;
      }

      // Reached only once all 26 lookups succeeded, so each argument is non-null; rootView is cast
      // because bind accepts a plain View, while the fields and getRoot use the layout's root
      // type.
      return new ItemParcelSelectionBinding((ConstraintLayout) rootView, checkBoxParcel, chipGroup,
          constraintLayoutDetails, constraintLayoutUnavailable, imageViewCode, imageViewCourier,
          imageViewDate, imageViewDropoff, imageViewLocation, imageViewParcel, imageViewSender,
          imageViewSize, imageViewTracking, imageViewUnavailable, linearLayoutPreview,
          scrollViewChips, tagParcelType, textViewCode, textViewCourier, textViewDate,
          textViewDropoff, textViewLocation, textViewSender, textViewSize, textViewTracking,
          textViewUnavailable);
    }
    // Turns the numeric id into its full resource name, of the form package:id/chipGroup, so the
    // message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with a readable message so the failure shows which required
    // view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
