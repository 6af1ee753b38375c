/*
 * Holds typed references to a ConstraintLayout row and twenty-nine views found under it by id: a
 * checkbox, a chip group, a horizontal scroll view, two further ConstraintLayouts, a
 * LinearLayoutCompat, a Tag, ten AppCompat image views, two shapeable image views and ten text
 * views. Both inflate overloads inflate the row layout and pass its root to bind. bind resolves
 * every child in field order and either builds the binding through the private constructor or
 * throws naming the first id it could not find. The binding only holds references and changes no
 * view state.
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

public final class ItemHandoffParcelSelectionBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose ConstraintLayout return type narrows ViewBinding's
   * View so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the private constructor, so a binding keeps
   * referring to the views it was built with; binding another row means calling bind again.
   */
  @NonNull
  public final MaterialCheckBox checkBoxParcel;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout constraintFields;

  @NonNull
  public final ConstraintLayout constraintLayoutUnavailable;

  /**
   * Of the ten AppCompatImageView fields (code, courier, date, dropoff, location, notes, previous
   * site, sender, size, tracking), all but notes share a suffix with a MaterialTextView field
   * further down.
   */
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
  public final AppCompatImageView imageViewNotes;

  /**
   * Unlike the other icons this is a ShapeableImageView, as is imageViewUnavailable; bind looks
   * both up with that type.
   */
  @NonNull
  public final ShapeableImageView imageViewParcel;

  @NonNull
  public final AppCompatImageView imageViewPreviousSite;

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

  /**
   * Typed as the Tag view from com.galvito.core.ui.atoms, so callers use that class directly
   * without casting.
   */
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
  public final MaterialTextView textViewPreviousSite;

  @NonNull
  public final MaterialTextView textViewSender;

  @NonNull
  public final MaterialTextView textViewSize;

  @NonNull
  public final MaterialTextView textViewTracking;

  /**
   * Shares its suffix with imageViewUnavailable and constraintLayoutUnavailable; all three are
   * plain references and bind sets none of their state.
   */
  @NonNull
  public final MaterialTextView textViewUnavailable;

  /**
   * Private, so instances come only from bind; it just stores the arguments, whose order must
   * match the call in bind, since many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private ItemHandoffParcelSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkBoxParcel, @NonNull ChipGroup chipGroup,
      @NonNull ConstraintLayout constraintFields,
      @NonNull ConstraintLayout constraintLayoutUnavailable,
      @NonNull AppCompatImageView imageViewCode, @NonNull AppCompatImageView imageViewCourier,
      @NonNull AppCompatImageView imageViewDate, @NonNull AppCompatImageView imageViewDropoff,
      @NonNull AppCompatImageView imageViewLocation, @NonNull AppCompatImageView imageViewNotes,
      @NonNull ShapeableImageView imageViewParcel,
      @NonNull AppCompatImageView imageViewPreviousSite,
      @NonNull AppCompatImageView imageViewSender, @NonNull AppCompatImageView imageViewSize,
      @NonNull AppCompatImageView imageViewTracking,
      @NonNull ShapeableImageView imageViewUnavailable,
      @NonNull LinearLayoutCompat linearLayoutPreview, @NonNull HorizontalScrollView scrollViewChips,
      @NonNull Tag tagParcelType, @NonNull MaterialTextView textViewCode,
      @NonNull MaterialTextView textViewCourier, @NonNull MaterialTextView textViewDate,
      @NonNull MaterialTextView textViewDropoff, @NonNull MaterialTextView textViewLocation,
      @NonNull MaterialTextView textViewPreviousSite, @NonNull MaterialTextView textViewSender,
      @NonNull MaterialTextView textViewSize, @NonNull MaterialTextView textViewTracking,
      @NonNull MaterialTextView textViewUnavailable) {
    this.rootView = rootView;
    this.checkBoxParcel = checkBoxParcel;
    this.chipGroup = chipGroup;
    this.constraintFields = constraintFields;
    this.constraintLayoutUnavailable = constraintLayoutUnavailable;
    this.imageViewCode = imageViewCode;
    this.imageViewCourier = imageViewCourier;
    this.imageViewDate = imageViewDate;
    this.imageViewDropoff = imageViewDropoff;
    this.imageViewLocation = imageViewLocation;
    this.imageViewNotes = imageViewNotes;
    this.imageViewParcel = imageViewParcel;
    this.imageViewPreviousSite = imageViewPreviousSite;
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
    this.textViewPreviousSite = textViewPreviousSite;
    this.textViewSender = textViewSender;
    this.textViewSize = textViewSize;
    this.textViewTracking = textViewTracking;
    this.textViewUnavailable = textViewUnavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandoffParcelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHandoffParcelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row's root view rather than the parent, which
    // bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_handoff_parcel_selection, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHandoffParcelSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The twenty-nine lookups run in field order, each only after the previous one succeeded, and
    // the first null leaves id holding that child's resource id. For example, if both chipGroup
    // and textView_tracking are absent, id is R.id.chipGroup at the break and textView_tracking is
    // never searched.
    missingId: {
      id = R.id.checkBox_parcel;
      // findChildViewById is generic over the target type, so a view found under this id but of
      // another class throws ClassCastException at this assignment instead of returning null.
      MaterialCheckBox checkBoxParcel = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxParcel == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.constraint_fields;
      ConstraintLayout constraintFields = ViewBindings.findChildViewById(rootView, id);
      if (constraintFields == null) {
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

      id = R.id.imageView_notes;
      AppCompatImageView imageViewNotes = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotes == null) {
        break missingId;
      }

      id = R.id.imageView_parcel;
      ShapeableImageView imageViewParcel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewParcel == null) {
        break missingId;
      }

      id = R.id.imageView_previous_site;
      AppCompatImageView imageViewPreviousSite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreviousSite == null) {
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
      // scrollViewChips and chipGroup are looked up separately by id; bind does not rely on either
      // containing the other.
      HorizontalScrollView scrollViewChips = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewChips == null) {
        break missingId;
      }

      id = R.id.tag_parcel_type;
      // A view under tag_parcel_type that is not a Tag fails the cast at this assignment.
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

      id = R.id.textView_previous_site;
      MaterialTextView textViewPreviousSite = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreviousSite == null) {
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

      // Last lookup; once it succeeds, every local above is non-null and control reaches the
      // constructor call.
      id = R.id.textView_unavailable;
      MaterialTextView textViewUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnavailable == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; rootView is cast to
      // ConstraintLayout only here, so a root of another type fails after all children were
      // already found.
      return new ItemHandoffParcelSelectionBinding((ConstraintLayout) rootView, checkBoxParcel,
          chipGroup, constraintFields, constraintLayoutUnavailable, imageViewCode, imageViewCourier,
          imageViewDate, imageViewDropoff, imageViewLocation, imageViewNotes, imageViewParcel,
          imageViewPreviousSite, imageViewSender, imageViewSize, imageViewTracking,
          imageViewUnavailable, linearLayoutPreview, scrollViewChips, tagParcelType, textViewCode,
          textViewCourier, textViewDate, textViewDropoff, textViewLocation, textViewPreviousSite,
          textViewSender, textViewSize, textViewTracking, textViewUnavailable);
    }
    // Reached only through a break; getResourceName gives the full name of the missing id, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also see missing-view
    // failures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
