/*
 * Binds the collection sign layout: a ConstraintLayout root holding a signature pad, a notes
 * input, a notify checkbox, image buttons, text views, a progress bar and a sign button. inflate
 * builds the view tree from the layout resource and hands it to bind. bind looks up fourteen
 * children by id and stops at the first one it cannot find. The result is either a binding whose
 * fields are all non-null or a NullPointerException naming the missing id. Callers must keep the
 * same root that bind received, because two of the fields point to it.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.ui.atoms.button.DeepButton;
import com.galvito.core.ui.molecules.ExtendedCheckbox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.williamww.silkysignature.UI.SilkySignaturePad;

import galvito.android.R;

public final class FragmentCollectionSignBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. The same object is also exposed as
   * constraintLayoutSignature.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeepButton buttonSign;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ExtendedCheckbox checkboxNotify;

  /**
   * Not looked up by id: bind fills it with the root itself. It is therefore the same instance as
   * getRoot, and it can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutSignature;

  @NonNull
  public final ShapeableImageView imageBtnCamera;

  @NonNull
  public final ShapeableImageView imageBtnType;

  @NonNull
  public final AppCompatImageView imageViewSecure;

  @NonNull
  public final TextInputEditText inputEditNotes;

  @NonNull
  public final TextInputLayout inputLayoutNotes;

  @NonNull
  public final ProgressBar progressBarCollect;

  @NonNull
  public final SilkySignaturePad signaturePad;

  @NonNull
  public final MaterialTextView textViewIcon;

  @NonNull
  public final MaterialTextView textViewName;

  @NonNull
  public final MaterialTextView textViewReset;

  @NonNull
  public final MaterialTextView textViewSign;

  /**
   * Private, so the only instances are those built by bind, which passes only views it has already
   * found.
   */
  private FragmentCollectionSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeepButton buttonSign, @NonNull CardView cardView,
      @NonNull ExtendedCheckbox checkboxNotify,
      @NonNull ConstraintLayout constraintLayoutSignature,
      @NonNull ShapeableImageView imageBtnCamera, @NonNull ShapeableImageView imageBtnType,
      @NonNull AppCompatImageView imageViewSecure, @NonNull TextInputEditText inputEditNotes,
      @NonNull TextInputLayout inputLayoutNotes, @NonNull ProgressBar progressBarCollect,
      @NonNull SilkySignaturePad signaturePad, @NonNull MaterialTextView textViewIcon,
      @NonNull MaterialTextView textViewName, @NonNull MaterialTextView textViewReset,
      @NonNull MaterialTextView textViewSign) {
    this.rootView = rootView;
    this.buttonSign = buttonSign;
    this.cardView = cardView;
    this.checkboxNotify = checkboxNotify;
    this.constraintLayoutSignature = constraintLayoutSignature;
    this.imageBtnCamera = imageBtnCamera;
    this.imageBtnType = imageBtnType;
    this.imageViewSecure = imageViewSecure;
    this.inputEditNotes = inputEditNotes;
    this.inputLayoutNotes = inputLayoutNotes;
    this.progressBarCollect = progressBarCollect;
    this.signaturePad = signaturePad;
    this.textViewIcon = textViewIcon;
    this.textViewName = textViewName;
    this.textViewReset = textViewReset;
    this.textViewSign = textViewSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionSignBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and leaves it detached. The
    // caller must add it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. Attaching is
    // kept out of the inflater and done below, only on request.
    View root = inflater.inflate(R.layout.fragment_collection_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionSignBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // The order of the checks below decides which id is reported when several views are missing.
    // For example, if both textView_icon and textView_sign are absent, only textView_icon appears
    // in the message.
    missingId: {
      id = R.id.button_sign;
      DeepButton buttonSign = ViewBindings.findChildViewById(rootView, id);
      if (buttonSign == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkbox_notify;
      ExtendedCheckbox checkboxNotify = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNotify == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout passes the first
      // three checks and then fails here with a ClassCastException, not with the missing-view
      // message.
      ConstraintLayout constraintLayoutSignature = (ConstraintLayout) rootView;

      id = R.id.imageBtn_camera;
      ShapeableImageView imageBtnCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnCamera == null) {
        break missingId;
      }

      id = R.id.imageBtn_type;
      ShapeableImageView imageBtnType = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnType == null) {
        break missingId;
      }

      id = R.id.imageView_secure;
      AppCompatImageView imageViewSecure = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecure == null) {
        break missingId;
      }

      id = R.id.inputEdit_notes;
      TextInputEditText inputEditNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputEditNotes == null) {
        break missingId;
      }

      id = R.id.inputLayout_notes;
      TextInputLayout inputLayoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNotes == null) {
        break missingId;
      }

      id = R.id.progressBar_collect;
      ProgressBar progressBarCollect = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCollect == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SilkySignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.textView_icon;
      MaterialTextView textViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (textViewIcon == null) {
        break missingId;
      }

      id = R.id.textView_name;
      MaterialTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_reset;
      MaterialTextView textViewReset = ViewBindings.findChildViewById(rootView, id);
      if (textViewReset == null) {
        break missingId;
      }

      id = R.id.textView_sign;
      MaterialTextView textViewSign = ViewBindings.findChildViewById(rootView, id);
      if (textViewSign == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and constraintLayoutSignature receive the same
      // object.
      return new FragmentCollectionSignBinding((ConstraintLayout) rootView, buttonSign, cardView,
          checkboxNotify, constraintLayoutSignature, imageBtnCamera, imageBtnType, imageViewSecure,
          inputEditNotes, inputLayoutNotes, progressBarCollect, signaturePad, textViewIcon,
          textViewName, textViewReset, textViewSign);
    }
    // id still holds the lookup that broke out of the block, so the message names that view's
    // resource, for example package:id/signature_pad if the pad was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
