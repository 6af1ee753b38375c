/*
 * Gives typed access to the seventeen views of R.layout.fragment_handle_sign, which include a
 * SilkySignaturePad, a notes text input and an ExtendedCheckbox. inflate loads the layout and
 * passes the root to bind. bind looks up each required view by id in a fixed order and calls the
 * private constructor, with the root cast to CoordinatorLayout, only if every view is found. The
 * resulting object holds final references, and callers reach the views through its fields for as
 * long as they keep it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.ui.molecules.ExtendedCheckbox;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.williamww.silkysignature.UI.SilkySignaturePad;

import galvito.android.R;

public final class FragmentHandleSignBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton buttonSign;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ExtendedCheckbox checkboxNotify;

  @NonNull
  public final ConstraintLayout constraintLayoutSignature;

  @NonNull
  public final ShapeableImageView imageBtnCamera;

  /**
   * Shares the ShapeableImageView type with imageBtnCamera, so the two are told apart only by
   * their ids.
   */
  @NonNull
  public final ShapeableImageView imageBtnType;

  @NonNull
  public final AppCompatImageView imageViewSecure;

  /**
   * Looked up separately from inputLayoutNotes, so the edit field and the text input layout must
   * each carry their own id in the layout.
   */
  @NonNull
  public final TextInputEditText inputEditNotes;

  @NonNull
  public final TextInputLayout inputLayoutNotes;

  @NonNull
  public final ProgressBar progressBarCollect;

  /**
   * The view under signature_pad must be a SilkySignaturePad. The lookup in bind is assigned to
   * this type, so a different class throws a ClassCastException there.
   */
  @NonNull
  public final SilkySignaturePad signaturePad;

  /**
   * This field and the next three share the MaterialTextView type and differ only by id.
   */
  @NonNull
  public final MaterialTextView textViewIcon;

  @NonNull
  public final MaterialTextView textViewName;

  @NonNull
  public final MaterialTextView textViewReset;

  @NonNull
  public final MaterialTextView textViewSign;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments are positional and several share a type: four MaterialTextView and two
   * ShapeableImageView. Swapping two of them in the call from bind would still compile but store
   * the wrong views.
   */
  private FragmentHandleSignBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton buttonSign,
      @NonNull CardView cardView, @NonNull ExtendedCheckbox checkboxNotify,
      @NonNull ConstraintLayout constraintLayoutSignature, @NonNull ShapeableImageView imageBtnCamera,
      @NonNull ShapeableImageView imageBtnType, @NonNull AppCompatImageView imageViewSecure,
      @NonNull TextInputEditText inputEditNotes, @NonNull TextInputLayout inputLayoutNotes,
      @NonNull ProgressBar progressBarCollect, @NonNull SilkySignaturePad signaturePad,
      @NonNull MaterialTextView textViewIcon, @NonNull MaterialTextView textViewName,
      @NonNull MaterialTextView textViewReset, @NonNull MaterialTextView textViewSign,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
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
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHandleSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the inflated view, not parent, is returned, then attaches it by
   * hand. parent must be non-null when attachToParent is true, or addView throws.
   */
  @NonNull
  public static FragmentHandleSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_handle_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup decides the message. If only the notes edit field is missing, the first
   * eight lookups succeed, inputEdit_notes returns null, and the exception names that id; later
   * ids such as signature_pad are never checked.
   */
  @NonNull
  public static FragmentHandleSignBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves this block and skips the return, so control reaches the throw only with id
    // set to a view that was not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_sign;
      MaterialButton buttonSign = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.constraintLayout_signature;
      ConstraintLayout constraintLayoutSignature = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSignature == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws a
      // ClassCastException.
      return new FragmentHandleSignBinding((CoordinatorLayout) rootView, appbar, buttonSign,
          cardView, checkboxNotify, constraintLayoutSignature, imageBtnCamera, imageBtnType,
          imageViewSecure, inputEditNotes, inputLayoutNotes, progressBarCollect, signaturePad,
          textViewIcon, textViewName, textViewReset, textViewSign, toolbar);
    }
    // Resolving the id to its resource name makes the exception name the exact view. The failure
    // then shows up at bind time, not later as a null field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
