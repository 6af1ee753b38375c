/*
 * Binds layout_dialog_manual_collection: a constraint layout with a finish button, a select-all
 * row made of a checkbox and a label, an Epoxy recycler view for parcels, name and room texts, a
 * camera image and two guidelines. inflate builds the tree and hands it to bind. bind looks up
 * twelve children by id and also takes the root itself as one of the thirteen public views. An
 * instance exists only when all of them resolve. This class only stores the references and
 * configures none of the views.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class LayoutDialogManualCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final AppCompatCheckBox checkboxSelectAll;

  /**
   * This field is the same object as rootView, because the root carries this id itself, so bind
   * obtains it by cast instead of by lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutManualCollection;

  /**
   * Guidelines draw nothing and only position sibling views, yet bind still requires both.
   * Removing either from the XML makes bind throw.
   */
  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final Guideline guideline41;

  /**
   * This is the container of the select-all checkbox and its text. It is bound separately from
   * them, so all three ids must stay in the layout.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutSelectAll;

  /**
   * The list of parcels is an Epoxy recycler view. This class holds the reference only and sets no
   * adapter or models on it.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerViewParcels;

  @NonNull
  public final MaterialTextView textView18;

  @NonNull
  public final MaterialTextView textView2;

  @NonNull
  public final MaterialTextView textViewName;

  @NonNull
  public final MaterialTextView textViewRoom;

  @NonNull
  public final MaterialTextView textViewSelectAll;

  @NonNull
  public final AppCompatImageView viewCamera;

  /**
   * The constructor is private, so every instance has passed all twelve lookups in bind.
   */
  private LayoutDialogManualCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFinish, @NonNull AppCompatCheckBox checkboxSelectAll,
      @NonNull ConstraintLayout constraintLayoutManualCollection, @NonNull Guideline guideline40,
      @NonNull Guideline guideline41, @NonNull LinearLayoutCompat linearLayoutSelectAll,
      @NonNull EpoxyRecyclerView recyclerViewParcels, @NonNull MaterialTextView textView18,
      @NonNull MaterialTextView textView2, @NonNull MaterialTextView textViewName,
      @NonNull MaterialTextView textViewRoom, @NonNull MaterialTextView textViewSelectAll,
      @NonNull AppCompatImageView viewCamera) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.checkboxSelectAll = checkboxSelectAll;
    this.constraintLayoutManualCollection = constraintLayoutManualCollection;
    this.guideline40 = guideline40;
    this.guideline41 = guideline41;
    this.linearLayoutSelectAll = linearLayoutSelectAll;
    this.recyclerViewParcels = recyclerViewParcels;
    this.textView18 = textView18;
    this.textView2 = textView2;
    this.textViewName = textViewName;
    this.textViewRoom = textViewRoom;
    this.textViewSelectAll = textViewSelectAll;
    this.viewCamera = viewCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogManualCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogManualCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can fit its type, and attaching happens below. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_dialog_manual_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Its descendants must carry the twelve ids searched below.
   */
  @NonNull
  public static LayoutDialogManualCollectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_finish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.checkbox_select_all;
      AppCompatCheckBox checkboxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectAll == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of the wrong type therefore throws
      // ClassCastException here, before the guideline and later lookups run, even if some of those
      // views are also missing.
      ConstraintLayout constraintLayoutManualCollection = (ConstraintLayout) rootView;

      id = R.id.guideline40;
      Guideline guideline40 = ViewBindings.findChildViewById(rootView, id);
      if (guideline40 == null) {
        break missingId;
      }

      id = R.id.guideline41;
      Guideline guideline41 = ViewBindings.findChildViewById(rootView, id);
      if (guideline41 == null) {
        break missingId;
      }

      id = R.id.linearLayout_select_all;
      LinearLayoutCompat linearLayoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSelectAll == null) {
        break missingId;
      }

      id = R.id.recyclerView_parcels;
      EpoxyRecyclerView recyclerViewParcels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewParcels == null) {
        break missingId;
      }

      id = R.id.textView18;
      MaterialTextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView2;
      MaterialTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_name;
      MaterialTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_room;
      MaterialTextView textViewRoom = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoom == null) {
        break missingId;
      }

      id = R.id.textView_select_all;
      MaterialTextView textViewSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectAll == null) {
        break missingId;
      }

      id = R.id.view_camera;
      AppCompatImageView viewCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewCamera == null) {
        break missingId;
      }

      // The root is cast once more for the private rootView field; both references point to the
      // same view.
      return new LayoutDialogManualCollectionBinding((ConstraintLayout) rootView, btnFinish,
          checkboxSelectAll, constraintLayoutManualCollection, guideline40, guideline41,
          linearLayoutSelectAll, recyclerViewParcels, textView18, textView2, textViewName,
          textViewRoom, textViewSelectAll, viewCamera);
    }
    // The id from the first failed step is resolved to its resource name for the message. If
    // view_camera alone is missing, for example, the message names view_camera even though eleven
    // lookups had already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
