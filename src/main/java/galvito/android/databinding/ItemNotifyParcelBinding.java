/*
 * Holds typed references to the views of the item_notify_parcel layout, so callers reach each
 * child without their own id lookups. Both inflate methods end in bind, and callers can also pass
 * an already inflated view straight to bind. bind resolves every child by id in a fixed order and
 * builds an instance only when all of them are found. If any is missing, it throws and names the
 * first missing id. All references are final and set once in the private constructor, so one
 * instance stays tied to one view tree for its whole life.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.ui.atoms.Tag;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

/**
 * Every public field is non-null once bind returns, so code holding an instance can use any view
 * without null checks.
 */
public final class ItemNotifyParcelBinding implements ViewBinding {
  /**
   * The inflated root. It is the same object as frameLayoutItemNotifyParcel, and getRoot returns
   * it typed as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout constraintLayoutParcel;

  @NonNull
  public final ConstraintLayout constraintLayoutUnavailable;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView editIcon;

  /**
   * Points at the root view itself, not a child, because bind fills it by casting rootView instead
   * of searching by id.
   */
  @NonNull
  public final FrameLayout frameLayoutItemNotifyParcel;

  @NonNull
  public final AppCompatImageView imageViewBarcode;

  @NonNull
  public final AppCompatImageView imageViewCourier;

  @NonNull
  public final AppCompatImageView imageViewNotes;

  @NonNull
  public final ShapeableImageView imageViewParcel;

  @NonNull
  public final AppCompatImageView imageViewPreviousSite;

  @NonNull
  public final AppCompatImageView imageViewSize;

  @NonNull
  public final ShapeableImageView imageViewUnavailable;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreview;

  @NonNull
  public final Tag tagParcelType;

  @NonNull
  public final MaterialTextView textViewBarcode;

  @NonNull
  public final MaterialTextView textViewCourier;

  @NonNull
  public final MaterialTextView textViewDelete;

  @NonNull
  public final MaterialTextView textViewEdit;

  @NonNull
  public final MaterialTextView textViewPreviousSite;

  @NonNull
  public final MaterialTextView textViewSize;

  @NonNull
  public final MaterialTextView textViewUnavailable;

  /**
   * Looked up last in bind, so it is reported missing only when every earlier child was found.
   */
  @NonNull
  public final RelativeLayout viewBackground;

  /**
   * Only stores what it is given, with no checks. It is private, so instances come only from bind,
   * which has already confirmed that no argument is null.
   */
  private ItemNotifyParcelBinding(@NonNull FrameLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull ConstraintLayout constraintLayoutParcel,
      @NonNull ConstraintLayout constraintLayoutUnavailable,
      @NonNull AppCompatImageView deleteIcon, @NonNull AppCompatImageView editIcon,
      @NonNull FrameLayout frameLayoutItemNotifyParcel, @NonNull AppCompatImageView imageViewBarcode,
      @NonNull AppCompatImageView imageViewCourier, @NonNull AppCompatImageView imageViewNotes,
      @NonNull ShapeableImageView imageViewParcel,
      @NonNull AppCompatImageView imageViewPreviousSite, @NonNull AppCompatImageView imageViewSize,
      @NonNull ShapeableImageView imageViewUnavailable,
      @NonNull LinearLayoutCompat linearLayoutPreview, @NonNull Tag tagParcelType,
      @NonNull MaterialTextView textViewBarcode, @NonNull MaterialTextView textViewCourier,
      @NonNull MaterialTextView textViewDelete, @NonNull MaterialTextView textViewEdit,
      @NonNull MaterialTextView textViewPreviousSite, @NonNull MaterialTextView textViewSize,
      @NonNull MaterialTextView textViewUnavailable, @NonNull RelativeLayout viewBackground) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.constraintLayoutParcel = constraintLayoutParcel;
    this.constraintLayoutUnavailable = constraintLayoutUnavailable;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.frameLayoutItemNotifyParcel = frameLayoutItemNotifyParcel;
    this.imageViewBarcode = imageViewBarcode;
    this.imageViewCourier = imageViewCourier;
    this.imageViewNotes = imageViewNotes;
    this.imageViewParcel = imageViewParcel;
    this.imageViewPreviousSite = imageViewPreviousSite;
    this.imageViewSize = imageViewSize;
    this.imageViewUnavailable = imageViewUnavailable;
    this.linearLayoutPreview = linearLayoutPreview;
    this.tagParcelType = tagParcelType;
    this.textViewBarcode = textViewBarcode;
    this.textViewCourier = textViewCourier;
    this.textViewDelete = textViewDelete;
    this.textViewEdit = textViewEdit;
    this.textViewPreviousSite = textViewPreviousSite;
    this.textViewSize = textViewSize;
    this.textViewUnavailable = textViewUnavailable;
    this.viewBackground = viewBackground;
  }

  /**
   * Meets ViewBinding with a narrowed return type, so callers get a FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated standalone and gets no layout params
   * from a container. Use the three-argument form when the item must fit a known parent.
   */
  @NonNull
  public static ItemNotifyParcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView is called on it.
   * With false, parent may be null.
   */
  @NonNull
  public static ItemNotifyParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent, and the root is what bind needs. Passing parent still lets the root get layout
    // params that suit it.
    View root = inflater.inflate(R.layout.item_notify_parcel, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If a required child is missing, bind still throws, but
      // the root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from item_notify_parcel, for example one reused by a list.
   * rootView must be a FrameLayout, since it is cast to one.
   */
  @NonNull
  public static ItemNotifyParcelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so reaching the return inside the block means all
    // views were found. Example: if both chipGroup and textView_size are absent, the first check
    // breaks out and the message names chipGroup, never textView_size.
    missingId: {
      id = R.id.chipGroup;
      // findChildViewById returns a generic type, so this assignment casts. A view of a different
      // class under this id fails with ClassCastException, not with the missing-view message.
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.constraintLayout_parcel;
      ConstraintLayout constraintLayoutParcel = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutParcel == null) {
        break missingId;
      }

      id = R.id.constraintLayout_unavailable;
      ConstraintLayout constraintLayoutUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutUnavailable == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by an id lookup. A root that is not a FrameLayout
      // throws ClassCastException here, but only after the five lookups before it have succeeded.
      FrameLayout frameLayoutItemNotifyParcel = (FrameLayout) rootView;

      id = R.id.imageView_barcode;
      AppCompatImageView imageViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBarcode == null) {
        break missingId;
      }

      id = R.id.imageView_courier;
      AppCompatImageView imageViewCourier = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCourier == null) {
        break missingId;
      }

      id = R.id.imageView_notes;
      AppCompatImageView imageViewNotes = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotes == null) {
        break missingId;
      }

      // Must be a ShapeableImageView, unlike the AppCompatImageView children around it. Changing
      // the view's class in the layout without changing this type fails at this assignment.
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

      id = R.id.imageView_size;
      AppCompatImageView imageViewSize = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSize == null) {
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

      id = R.id.tag_parcel_type;
      Tag tagParcelType = ViewBindings.findChildViewById(rootView, id);
      if (tagParcelType == null) {
        break missingId;
      }

      id = R.id.textView_barcode;
      MaterialTextView textViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewBarcode == null) {
        break missingId;
      }

      id = R.id.textView_courier;
      MaterialTextView textViewCourier = ViewBindings.findChildViewById(rootView, id);
      if (textViewCourier == null) {
        break missingId;
      }

      id = R.id.textView_delete;
      MaterialTextView textViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelete == null) {
        break missingId;
      }

      id = R.id.textView_edit;
      MaterialTextView textViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewEdit == null) {
        break missingId;
      }

      id = R.id.textView_previous_site;
      MaterialTextView textViewPreviousSite = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreviousSite == null) {
        break missingId;
      }

      id = R.id.textView_size;
      MaterialTextView textViewSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewSize == null) {
        break missingId;
      }

      id = R.id.textView_unavailable;
      MaterialTextView textViewUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnavailable == null) {
        break missingId;
      }

      id = R.id.view_background;
      RelativeLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and
      // frameLayoutItemNotifyParcel end up as the same object.
      return new ItemNotifyParcelBinding((FrameLayout) rootView, chipGroup, constraintLayoutParcel,
          constraintLayoutUnavailable, deleteIcon, editIcon, frameLayoutItemNotifyParcel,
          imageViewBarcode, imageViewCourier, imageViewNotes, imageViewParcel,
          imageViewPreviousSite, imageViewSize, imageViewUnavailable, linearLayoutPreview,
          tagParcelType, textViewBarcode, textViewCourier, textViewDelete, textViewEdit,
          textViewPreviousSite, textViewSize, textViewUnavailable, viewBackground);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, such as one ending in id/chipGroup, so the message names the layout
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at bind time, rather than later when a field
    // would be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
