/*
 * Turns the fragment_collect_sign layout into a typed holder of its views. The inflate methods
 * build the view tree and pass its root to bind, which looks up each required child by ID in a
 * fixed order. Only when every one is found does bind call the private constructor to keep them in
 * final fields. The root ConstraintLayout fills both rootView and constraintLayoutSignature.
 * References are set once and never refreshed, so callers read the public fields after inflate or
 * bind returns.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.williamww.silkysignature.views.SignaturePad;

import galvito.android.R;
import galvito.android.modules.generic.layouts.ExpandableLayout;

public final class FragmentCollectSignBinding implements ViewBinding {
  /**
   * Same object as constraintLayoutSignature, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSign;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayoutSignature;

  @NonNull
  public final ExpandableLayout expandableLayoutParcels;

  @NonNull
  public final ShapeableImageView imageBtnCamera;

  @NonNull
  public final LinearLayout linearLayoutSecure;

  @NonNull
  public final ProgressBar progressBarCollect;

  @NonNull
  public final RecyclerView recyclerViewParcels;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final MaterialTextView textViewIcon;

  @NonNull
  public final MaterialTextView textViewName;

  @NonNull
  public final MaterialTextView textViewReset;

  @NonNull
  public final MaterialTextView textViewSecureTitle;

  @NonNull
  public final MaterialTextView textViewSign;

  @NonNull
  public final MaterialTextView viewArrowCollapse;

  @NonNull
  public final View viewArrowExpand;

  /**
   * Private so that instances come only from bind, which passes references it has already
   * null-checked; the constructor itself tests nothing and just stores them.
   */
  private FragmentCollectSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSign, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayoutSignature,
      @NonNull ExpandableLayout expandableLayoutParcels,
      @NonNull ShapeableImageView imageBtnCamera, @NonNull LinearLayout linearLayoutSecure,
      @NonNull ProgressBar progressBarCollect, @NonNull RecyclerView recyclerViewParcels,
      @NonNull SignaturePad signaturePad, @NonNull MaterialTextView textViewIcon,
      @NonNull MaterialTextView textViewName, @NonNull MaterialTextView textViewReset,
      @NonNull MaterialTextView textViewSecureTitle, @NonNull MaterialTextView textViewSign,
      @NonNull MaterialTextView viewArrowCollapse, @NonNull View viewArrowExpand) {
    this.rootView = rootView;
    this.buttonSign = buttonSign;
    this.cardView = cardView;
    this.constraintLayoutSignature = constraintLayoutSignature;
    this.expandableLayoutParcels = expandableLayoutParcels;
    this.imageBtnCamera = imageBtnCamera;
    this.linearLayoutSecure = linearLayoutSecure;
    this.progressBarCollect = progressBarCollect;
    this.recyclerViewParcels = recyclerViewParcels;
    this.signaturePad = signaturePad;
    this.textViewIcon = textViewIcon;
    this.textViewName = textViewName;
    this.textViewReset = textViewReset;
    this.textViewSecureTitle = textViewSecureTitle;
    this.textViewSign = textViewSign;
    this.viewArrowCollapse = viewArrowCollapse;
    this.viewArrowExpand = viewArrowExpand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentCollectSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root rather than
    // parent, while a non-null parent still supplies the root's layout parameters; attaching, if
    // asked for, is done just below.
    View root = inflater.inflate(R.layout.fragment_collect_sign, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to the parent before the lookups run, so a missing ID throws with
    // the view still attached.
    return bind(root);
  }

  /**
   * Works on an already inflated tree whose root is a ConstraintLayout. Each child found is cast
   * to its field's type on assignment, so a view with the right ID but another class throws
   * ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public static FragmentCollectSignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block past the constructor call, with id still holding
    // the ID just sought; lookups after it are not tried, so only the first missing view in this
    // order is reported.
    missingId: {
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

      // No lookup: the root itself is this view, and the cast runs only after button_sign and
      // cardView are found, so a root of another class throws ClassCastException here.
      ConstraintLayout constraintLayoutSignature = (ConstraintLayout) rootView;

      id = R.id.expandable_layout_parcels;
      ExpandableLayout expandableLayoutParcels = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutParcels == null) {
        break missingId;
      }

      id = R.id.imageBtn_camera;
      ShapeableImageView imageBtnCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnCamera == null) {
        break missingId;
      }

      id = R.id.linearLayout_secure;
      LinearLayout linearLayoutSecure = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecure == null) {
        break missingId;
      }

      id = R.id.progressBar_collect;
      ProgressBar progressBarCollect = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCollect == null) {
        break missingId;
      }

      id = R.id.recyclerView_parcels;
      RecyclerView recyclerViewParcels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewParcels == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.textView_secure_title;
      MaterialTextView textViewSecureTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecureTitle == null) {
        break missingId;
      }

      id = R.id.textView_sign;
      MaterialTextView textViewSign = ViewBindings.findChildViewById(rootView, id);
      if (textViewSign == null) {
        break missingId;
      }

      id = R.id.view_arrow_collapse;
      MaterialTextView viewArrowCollapse = ViewBindings.findChildViewById(rootView, id);
      if (viewArrowCollapse == null) {
        break missingId;
      }

      id = R.id.view_arrow_expand;
      View viewArrowExpand = ViewBindings.findChildViewById(rootView, id);
      if (viewArrowExpand == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups returned non-null; the root is cast again for
      // the rootView parameter.
      return new FragmentCollectSignBinding((ConstraintLayout) rootView, buttonSign, cardView,
          constraintLayoutSignature, expandableLayoutParcels, imageBtnCamera, linearLayoutSecure,
          progressBarCollect, recyclerViewParcels, signaturePad, textViewIcon, textViewName,
          textViewReset, textViewSecureTitle, textViewSign, viewArrowCollapse, viewArrowExpand);
    }
    // For example, if button_sign and cardView exist but expandable_layout_parcels does not, id
    // equals R.id.expandable_layout_parcels here and the message ends with its full
    // package:id/expandable_layout_parcels name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller guarding against missing views must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
