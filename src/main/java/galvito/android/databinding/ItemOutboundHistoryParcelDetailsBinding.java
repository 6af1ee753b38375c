/*
 * Holds typed references to the views of the item_outbound_history_parcel_details layout: a
 * signature image and eight TextInputEditText fields, each with a TextInputLayout field that
 * shares its suffix. inflate builds the view tree from that layout and passes it to bind. bind
 * looks up each required child by id in a fixed order, then either builds the holder through the
 * private constructor or throws, naming the first id it could not find. Callers reach the root
 * through getRoot and the children through the public final fields, which are set once and never
 * reassigned.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;

/**
 * Instances exist only after every required view has been found, so no public field is ever null.
 */
public final class ItemOutboundHistoryParcelDetailsBinding implements ViewBinding {
  /**
   * Private root of the bound tree, exposed only through getRoot, which narrows the ViewBinding
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under id imageView_signature; it is the only image in this holder, and all the other
   * fields are text inputs or their layouts.
   */
  @NonNull
  public final AppCompatImageView imageViewSignature;

  /**
   * Each inputEdit field is bound on its own, apart from the inputLayout field with the same
   * suffix, so either can be read without walking the view tree.
   */
  @NonNull
  public final TextInputEditText inputEditBarcode;

  @NonNull
  public final TextInputEditText inputEditCollected;

  @NonNull
  public final TextInputEditText inputEditCourier;

  @NonNull
  public final TextInputEditText inputEditCourierSign;

  @NonNull
  public final TextInputEditText inputEditDropped;

  @NonNull
  public final TextInputEditText inputEditNotes;

  @NonNull
  public final TextInputEditText inputEditTo;

  @NonNull
  public final TextInputEditText inputEditTracking;

  @NonNull
  public final TextInputLayout inputLayoutBarcode;

  @NonNull
  public final TextInputLayout inputLayoutCollected;

  @NonNull
  public final TextInputLayout inputLayoutCourier;

  @NonNull
  public final TextInputLayout inputLayoutCourierSign;

  @NonNull
  public final TextInputLayout inputLayoutDropped;

  @NonNull
  public final TextInputLayout inputLayoutNotes;

  @NonNull
  public final TextInputLayout inputLayoutTo;

  @NonNull
  public final TextInputLayout inputLayoutTracking;

  /**
   * Only bind calls this constructor, after every lookup has returned a view, so it stores the
   * references without checking them again.
   */
  private ItemOutboundHistoryParcelDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewSignature, @NonNull TextInputEditText inputEditBarcode,
      @NonNull TextInputEditText inputEditCollected, @NonNull TextInputEditText inputEditCourier,
      @NonNull TextInputEditText inputEditCourierSign, @NonNull TextInputEditText inputEditDropped,
      @NonNull TextInputEditText inputEditNotes, @NonNull TextInputEditText inputEditTo,
      @NonNull TextInputEditText inputEditTracking, @NonNull TextInputLayout inputLayoutBarcode,
      @NonNull TextInputLayout inputLayoutCollected, @NonNull TextInputLayout inputLayoutCourier,
      @NonNull TextInputLayout inputLayoutCourierSign,
      @NonNull TextInputLayout inputLayoutDropped, @NonNull TextInputLayout inputLayoutNotes,
      @NonNull TextInputLayout inputLayoutTo, @NonNull TextInputLayout inputLayoutTracking) {
    this.rootView = rootView;
    this.imageViewSignature = imageViewSignature;
    this.inputEditBarcode = inputEditBarcode;
    this.inputEditCollected = inputEditCollected;
    this.inputEditCourier = inputEditCourier;
    this.inputEditCourierSign = inputEditCourierSign;
    this.inputEditDropped = inputEditDropped;
    this.inputEditNotes = inputEditNotes;
    this.inputEditTo = inputEditTo;
    this.inputEditTracking = inputEditTracking;
    this.inputLayoutBarcode = inputLayoutBarcode;
    this.inputLayoutCollected = inputLayoutCollected;
    this.inputLayoutCourier = inputLayoutCourier;
    this.inputLayoutCourierSign = inputLayoutCourierSign;
    this.inputLayoutDropped = inputLayoutDropped;
    this.inputLayoutNotes = inputLayoutNotes;
    this.inputLayoutTo = inputLayoutTo;
    this.inputLayoutTracking = inputLayoutTracking;
  }

  /**
   * Returns the root stored at construction, which is the view that inflate created or that bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, and
   * nothing is attached.
   */
  @NonNull
  public static ItemOutboundHistoryParcelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent asks for the new root to be added to parent after inflation; the result is the
   * bound item either way.
   */
  @NonNull
  public static ItemOutboundHistoryParcelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the new item root rather than
    // the parent, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_outbound_history_parcel_details, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root, not parent, as the view handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required child of rootView and builds the holder, or throws NullPointerException
   * naming the first missing id; rootView must also be a ConstraintLayout, or the cast at the end
   * throws ClassCastException.
   */
  @NonNull
  public static ItemOutboundHistoryParcelDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump to the throw below with id still set, while a
    // complete set of views returns from inside the block, so the code after the block runs only
    // on failure.
    missingId: {
      // This order decides which id is reported: if inputEdit_courier and inputLayout_notes were
      // both absent, the message would name inputEdit_courier, checked fourth, and
      // inputLayout_notes would never be looked up.
      id = R.id.imageView_signature;
      AppCompatImageView imageViewSignature = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSignature == null) {
        break missingId;
      }

      id = R.id.inputEdit_barcode;
      TextInputEditText inputEditBarcode = ViewBindings.findChildViewById(rootView, id);
      if (inputEditBarcode == null) {
        break missingId;
      }

      id = R.id.inputEdit_collected;
      TextInputEditText inputEditCollected = ViewBindings.findChildViewById(rootView, id);
      if (inputEditCollected == null) {
        break missingId;
      }

      id = R.id.inputEdit_courier;
      TextInputEditText inputEditCourier = ViewBindings.findChildViewById(rootView, id);
      if (inputEditCourier == null) {
        break missingId;
      }

      id = R.id.inputEdit_courier_sign;
      TextInputEditText inputEditCourierSign = ViewBindings.findChildViewById(rootView, id);
      if (inputEditCourierSign == null) {
        break missingId;
      }

      id = R.id.inputEdit_dropped;
      TextInputEditText inputEditDropped = ViewBindings.findChildViewById(rootView, id);
      if (inputEditDropped == null) {
        break missingId;
      }

      id = R.id.inputEdit_notes;
      TextInputEditText inputEditNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputEditNotes == null) {
        break missingId;
      }

      id = R.id.inputEdit_to;
      TextInputEditText inputEditTo = ViewBindings.findChildViewById(rootView, id);
      if (inputEditTo == null) {
        break missingId;
      }

      id = R.id.inputEdit_tracking;
      TextInputEditText inputEditTracking = ViewBindings.findChildViewById(rootView, id);
      if (inputEditTracking == null) {
        break missingId;
      }

      id = R.id.inputLayout_barcode;
      TextInputLayout inputLayoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBarcode == null) {
        break missingId;
      }

      id = R.id.inputLayout_collected;
      TextInputLayout inputLayoutCollected = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCollected == null) {
        break missingId;
      }

      id = R.id.inputLayout_courier;
      TextInputLayout inputLayoutCourier = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCourier == null) {
        break missingId;
      }

      id = R.id.inputLayout_courier_sign;
      TextInputLayout inputLayoutCourierSign = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCourierSign == null) {
        break missingId;
      }

      id = R.id.inputLayout_dropped;
      TextInputLayout inputLayoutDropped = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutDropped == null) {
        break missingId;
      }

      id = R.id.inputLayout_notes;
      TextInputLayout inputLayoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNotes == null) {
        break missingId;
      }

      id = R.id.inputLayout_to;
      TextInputLayout inputLayoutTo = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTo == null) {
        break missingId;
      }

      id = R.id.inputLayout_tracking;
      TextInputLayout inputLayoutTracking = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTracking == null) {
        break missingId;
      }

      // The root is cast only here, after all the lookups, so a missing child is reported before a
      // wrong root type would be.
      return new ItemOutboundHistoryParcelDetailsBinding((ConstraintLayout) rootView,
          imageViewSignature, inputEditBarcode, inputEditCollected, inputEditCourier,
          inputEditCourierSign, inputEditDropped, inputEditNotes, inputEditTo, inputEditTracking,
          inputLayoutBarcode, inputLayoutCollected, inputLayoutCourier, inputLayoutCourierSign,
          inputLayoutDropped, inputLayoutNotes, inputLayoutTo, inputLayoutTracking);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
