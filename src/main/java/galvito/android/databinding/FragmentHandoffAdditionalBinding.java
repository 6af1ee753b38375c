/*
 * Turns the fragment_handoff_additional layout into a typed holder of its views. The inflate
 * methods build the view tree and pass its root to bind, which looks up twenty-two child views by
 * ID in a fixed order. Only when all are found does bind call the private constructor to keep them
 * in final fields next to the CoordinatorLayout root. The root is reached only through getRoot. A
 * missing ID stops binding with a NullPointerException that names it, and the object holds no
 * state beyond these references.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;
import galvito.android.modules.ui.atoms.radio.CardRadioButton;
import galvito.android.modules.ui.atoms.radio.CardRadioGroup;

public final class FragmentHandoffAdditionalBinding implements ViewBinding {
  /**
   * Set from the cast root in bind and returned by getRoot; no public field refers to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialAutoCompleteTextView autocompleteCourier;

  @NonNull
  public final MaterialButton buttonNotify;

  @NonNull
  public final CardView cardviewCapture;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ShapeableImageView imageCapture;

  @NonNull
  public final TextInputEditText inputEditNotes;

  @NonNull
  public final TextInputEditText inputEditTracking;

  @NonNull
  public final TextInputLayout inputLayoutCourier;

  @NonNull
  public final TextInputLayout inputLayoutNote;

  @NonNull
  public final CardRadioGroup radioGroup;

  @NonNull
  public final CardRadioButton radioLarge;

  @NonNull
  public final CardRadioButton radioLetter;

  @NonNull
  public final CardRadioButton radioMedium;

  @NonNull
  public final CardRadioButton radioSmall;

  @NonNull
  public final HorizontalScrollView scrollviewTypes;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialTextView textViewImage;

  @NonNull
  public final MaterialTextView textViewLocation;

  @NonNull
  public final MaterialTextView textViewName;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so the only route to an instance is bind, which hands over references it has already
   * null-checked. The parameter order must match the argument order in bind exactly, since several
   * parameters share a type and a swap would still compile.
   */
  private FragmentHandoffAdditionalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialAutoCompleteTextView autocompleteCourier,
      @NonNull MaterialButton buttonNotify, @NonNull CardView cardviewCapture,
      @NonNull ChipGroup chipGroup, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ShapeableImageView imageCapture, @NonNull TextInputEditText inputEditNotes,
      @NonNull TextInputEditText inputEditTracking, @NonNull TextInputLayout inputLayoutCourier,
      @NonNull TextInputLayout inputLayoutNote, @NonNull CardRadioGroup radioGroup,
      @NonNull CardRadioButton radioLarge, @NonNull CardRadioButton radioLetter,
      @NonNull CardRadioButton radioMedium, @NonNull CardRadioButton radioSmall,
      @NonNull HorizontalScrollView scrollviewTypes, @NonNull TextInputLayout textInputLayout,
      @NonNull MaterialTextView textViewImage, @NonNull MaterialTextView textViewLocation,
      @NonNull MaterialTextView textViewName, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.autocompleteCourier = autocompleteCourier;
    this.buttonNotify = buttonNotify;
    this.cardviewCapture = cardviewCapture;
    this.chipGroup = chipGroup;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.imageCapture = imageCapture;
    this.inputEditNotes = inputEditNotes;
    this.inputEditTracking = inputEditTracking;
    this.inputLayoutCourier = inputLayoutCourier;
    this.inputLayoutNote = inputLayoutNote;
    this.radioGroup = radioGroup;
    this.radioLarge = radioLarge;
    this.radioLetter = radioLetter;
    this.radioMedium = radioMedium;
    this.radioSmall = radioSmall;
    this.scrollviewTypes = scrollviewTypes;
    this.textInputLayout = textInputLayout;
    this.textViewImage = textViewImage;
    this.textViewLocation = textViewLocation;
    this.textViewName = textViewName;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same CoordinatorLayout object that was passed to bind, with no lookup.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static FragmentHandoffAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandoffAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root instead of
    // parent, while parent, if given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_handoff_additional, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException. The view is added
    // before bind runs, so a later missing-ID error leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree of this layout. Each found view is cast to its field's type on
   * assignment, so a view with a matching ID but another class throws ClassCastException instead
   * of the missing-ID error.
   */
  @NonNull
  public static FragmentHandoffAdditionalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check breaks out of this block with id naming the view just sought. The views
    // after it are never looked up, so one run reports a single missing ID, the first in this
    // order.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.autocomplete_courier;
      MaterialAutoCompleteTextView autocompleteCourier = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteCourier == null) {
        break missingId;
      }

      id = R.id.button_notify;
      MaterialButton buttonNotify = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotify == null) {
        break missingId;
      }

      id = R.id.cardview_capture;
      CardView cardviewCapture = ViewBindings.findChildViewById(rootView, id);
      if (cardviewCapture == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.image_capture;
      ShapeableImageView imageCapture = ViewBindings.findChildViewById(rootView, id);
      if (imageCapture == null) {
        break missingId;
      }

      id = R.id.inputEdit_notes;
      TextInputEditText inputEditNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputEditNotes == null) {
        break missingId;
      }

      id = R.id.inputEdit_tracking;
      TextInputEditText inputEditTracking = ViewBindings.findChildViewById(rootView, id);
      if (inputEditTracking == null) {
        break missingId;
      }

      id = R.id.inputLayout_courier;
      TextInputLayout inputLayoutCourier = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCourier == null) {
        break missingId;
      }

      id = R.id.inputLayout_note;
      TextInputLayout inputLayoutNote = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNote == null) {
        break missingId;
      }

      // The group and the four radio buttons after it are each found from rootView, not from
      // inside the group, so binding does not check that the buttons belong to it.
      id = R.id.radioGroup;
      CardRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_large;
      CardRadioButton radioLarge = ViewBindings.findChildViewById(rootView, id);
      if (radioLarge == null) {
        break missingId;
      }

      id = R.id.radio_letter;
      CardRadioButton radioLetter = ViewBindings.findChildViewById(rootView, id);
      if (radioLetter == null) {
        break missingId;
      }

      id = R.id.radio_medium;
      CardRadioButton radioMedium = ViewBindings.findChildViewById(rootView, id);
      if (radioMedium == null) {
        break missingId;
      }

      id = R.id.radio_small;
      CardRadioButton radioSmall = ViewBindings.findChildViewById(rootView, id);
      if (radioSmall == null) {
        break missingId;
      }

      id = R.id.scrollview_types;
      HorizontalScrollView scrollviewTypes = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewTypes == null) {
        break missingId;
      }

      // Three fields share the TextInputLayout type and only their IDs tell them apart, so
      // swapping two of these IDs in the layout still binds without error.
      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textView_image;
      MaterialTextView textViewImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewImage == null) {
        break missingId;
      }

      id = R.id.textView_location;
      MaterialTextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textView_name;
      MaterialTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The root is cast only now, so a root
      // that is not a CoordinatorLayout is reported by ClassCastException only when every child ID
      // is present.
      return new FragmentHandoffAdditionalBinding((CoordinatorLayout) rootView, appbar,
          autocompleteCourier, buttonNotify, cardviewCapture, chipGroup, collapsingToolbarLayout,
          imageCapture, inputEditNotes, inputEditTracking, inputLayoutCourier, inputLayoutNote,
          radioGroup, radioLarge, radioLetter, radioMedium, radioSmall, scrollviewTypes,
          textInputLayout, textViewImage, textViewLocation, textViewName, toolbar);
    }
    // Example: if the layout lacked textView_location but had every view before it, id equals
    // R.id.textView_location here, and getResourceName turns it into the full
    // package:id/textView_location name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException rather than a checked exception, so callers need no throws
    // clause and a caught failure yields no binding object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
