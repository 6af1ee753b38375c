/*
 * Holds typed references to the views of the item_timeline_parcel layout, so callers reach each
 * header, label, value, timeline and arrow view without their own findViewById calls. Instances
 * come only from bind, either called directly on an existing root or reached through the inflate
 * overloads, which inflate the layout first and then bind it. bind looks up each required child by
 * ID in a fixed order and stops at the first one it cannot find, throwing a NullPointerException
 * that names it, so a returned binding has every field set. The root must be a LinearLayout,
 * because bind casts it to that type.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;
import galvito.android.modules.generic.layouts.ExpandableLayout;

public final class ItemTimelineParcelBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout so getRoot can return the concrete root type; it is the
   * same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutHeader;

  @NonNull
  public final ExpandableLayout expandableLayoutDetails;

  @NonNull
  public final MaterialTextView textViewActor;

  @NonNull
  public final MaterialTextView textViewActorLabel;

  /**
   * The six additional value views and the six additional label views are independent fields with
   * no array or list behind them, so code that fills them by position has to name each field
   * itself.
   */
  @NonNull
  public final MaterialTextView textViewAdditional1;

  @NonNull
  public final MaterialTextView textViewAdditional2;

  @NonNull
  public final MaterialTextView textViewAdditional3;

  @NonNull
  public final MaterialTextView textViewAdditional4;

  @NonNull
  public final MaterialTextView textViewAdditional5;

  @NonNull
  public final MaterialTextView textViewAdditional6;

  @NonNull
  public final MaterialTextView textViewAdditionalLabel1;

  @NonNull
  public final MaterialTextView textViewAdditionalLabel2;

  @NonNull
  public final MaterialTextView textViewAdditionalLabel3;

  @NonNull
  public final MaterialTextView textViewAdditionalLabel4;

  @NonNull
  public final MaterialTextView textViewAdditionalLabel5;

  @NonNull
  public final MaterialTextView textViewAdditionalLabel6;

  @NonNull
  public final MaterialTextView textViewHeadingMailroom;

  @NonNull
  public final MaterialTextView textViewHeadingType;

  @NonNull
  public final MaterialTextView textViewMoreDetails;

  @NonNull
  public final MaterialTextView textViewRecipientLocation;

  @NonNull
  public final MaterialTextView textViewRecipientLocationLabel;

  @NonNull
  public final MaterialTextView textViewTimestamp;

  @NonNull
  public final MaterialTextView textViewTimestampLabel;

  /**
   * TimelineView comes from the vipulasri timelineview library; it and the app's own
   * ExpandableLayout are the only bound types here that come from neither the platform, AndroidX
   * nor Material.
   */
  @NonNull
  public final TimelineView timeline;

  @NonNull
  public final AppCompatImageView viewArrow;

  /**
   * Private, so bind is the only way to get an instance, and it passes a non-null view for every
   * parameter after checking each one.
   */
  private ItemTimelineParcelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayoutHeader,
      @NonNull ExpandableLayout expandableLayoutDetails, @NonNull MaterialTextView textViewActor,
      @NonNull MaterialTextView textViewActorLabel,
      @NonNull MaterialTextView textViewAdditional1,
      @NonNull MaterialTextView textViewAdditional2,
      @NonNull MaterialTextView textViewAdditional3,
      @NonNull MaterialTextView textViewAdditional4,
      @NonNull MaterialTextView textViewAdditional5,
      @NonNull MaterialTextView textViewAdditional6,
      @NonNull MaterialTextView textViewAdditionalLabel1,
      @NonNull MaterialTextView textViewAdditionalLabel2,
      @NonNull MaterialTextView textViewAdditionalLabel3,
      @NonNull MaterialTextView textViewAdditionalLabel4,
      @NonNull MaterialTextView textViewAdditionalLabel5,
      @NonNull MaterialTextView textViewAdditionalLabel6,
      @NonNull MaterialTextView textViewHeadingMailroom,
      @NonNull MaterialTextView textViewHeadingType, @NonNull MaterialTextView textViewMoreDetails,
      @NonNull MaterialTextView textViewRecipientLocation,
      @NonNull MaterialTextView textViewRecipientLocationLabel,
      @NonNull MaterialTextView textViewTimestamp, @NonNull MaterialTextView textViewTimestampLabel,
      @NonNull TimelineView timeline, @NonNull AppCompatImageView viewArrow) {
    // Plain assignments in parameter order; that order must match the argument order at the single
    // call in bind, because most parameters share the MaterialTextView type and a swapped pair
    // would still compile.
    this.rootView = rootView;
    this.constraintLayoutHeader = constraintLayoutHeader;
    this.expandableLayoutDetails = expandableLayoutDetails;
    this.textViewActor = textViewActor;
    this.textViewActorLabel = textViewActorLabel;
    this.textViewAdditional1 = textViewAdditional1;
    this.textViewAdditional2 = textViewAdditional2;
    this.textViewAdditional3 = textViewAdditional3;
    this.textViewAdditional4 = textViewAdditional4;
    this.textViewAdditional5 = textViewAdditional5;
    this.textViewAdditional6 = textViewAdditional6;
    this.textViewAdditionalLabel1 = textViewAdditionalLabel1;
    this.textViewAdditionalLabel2 = textViewAdditionalLabel2;
    this.textViewAdditionalLabel3 = textViewAdditionalLabel3;
    this.textViewAdditionalLabel4 = textViewAdditionalLabel4;
    this.textViewAdditionalLabel5 = textViewAdditionalLabel5;
    this.textViewAdditionalLabel6 = textViewAdditionalLabel6;
    this.textViewHeadingMailroom = textViewHeadingMailroom;
    this.textViewHeadingType = textViewHeadingType;
    this.textViewMoreDetails = textViewMoreDetails;
    this.textViewRecipientLocation = textViewRecipientLocation;
    this.textViewRecipientLocationLabel = textViewRecipientLocationLabel;
    this.textViewTimestamp = textViewTimestamp;
    this.textViewTimestampLabel = textViewTimestampLabel;
    this.timeline = timeline;
    this.viewArrow = viewArrow;
  }

  /**
   * Returns the LinearLayout that bind received, narrowed from the View return type of ViewBinding
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to generate layout params from, so layout
   * attributes on the XML root are not applied until the view is added somewhere with params.
   */
  @NonNull
  public static ItemTimelineParcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, which bind needs; a non-null parent is used only to build the root's layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_timeline_parcel, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception comes after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view hierarchy built from this layout, not only one created by inflate; it does
   * not inflate anything itself.
   */
  @NonNull
  public static ItemTimelineParcelBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    // The labeled block lets every failed lookup leave with one break; the normal path returns
    // from inside it, so falling out of it only happens on a failure and reaches the error code
    // with id still holding the ID that was not found, because id is overwritten before each
    // lookup.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest is
      // reported: if both textView_actor and timeline are absent, the message names
      // textView_actor.
      id = R.id.constraintLayout_header;
      // findChildViewById returns null when no matching descendant exists, and its generic result
      // is cast to the variable's type at this assignment, so a view of another class under this
      // ID fails with ClassCastException here rather than with the missing-view message.
      ConstraintLayout constraintLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHeader == null) {
        break missingId;
      }

      id = R.id.expandableLayout_details;
      ExpandableLayout expandableLayoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutDetails == null) {
        break missingId;
      }

      id = R.id.textView_actor;
      MaterialTextView textViewActor = ViewBindings.findChildViewById(rootView, id);
      if (textViewActor == null) {
        break missingId;
      }

      id = R.id.textView_actor_label;
      MaterialTextView textViewActorLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewActorLabel == null) {
        break missingId;
      }

      id = R.id.textView_additional_1;
      MaterialTextView textViewAdditional1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditional1 == null) {
        break missingId;
      }

      id = R.id.textView_additional_2;
      MaterialTextView textViewAdditional2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditional2 == null) {
        break missingId;
      }

      id = R.id.textView_additional_3;
      MaterialTextView textViewAdditional3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditional3 == null) {
        break missingId;
      }

      id = R.id.textView_additional_4;
      MaterialTextView textViewAdditional4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditional4 == null) {
        break missingId;
      }

      id = R.id.textView_additional_5;
      MaterialTextView textViewAdditional5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditional5 == null) {
        break missingId;
      }

      id = R.id.textView_additional_6;
      MaterialTextView textViewAdditional6 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditional6 == null) {
        break missingId;
      }

      id = R.id.textView_additional_label_1;
      MaterialTextView textViewAdditionalLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditionalLabel1 == null) {
        break missingId;
      }

      id = R.id.textView_additional_label_2;
      MaterialTextView textViewAdditionalLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditionalLabel2 == null) {
        break missingId;
      }

      id = R.id.textView_additional_label_3;
      MaterialTextView textViewAdditionalLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditionalLabel3 == null) {
        break missingId;
      }

      id = R.id.textView_additional_label_4;
      MaterialTextView textViewAdditionalLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditionalLabel4 == null) {
        break missingId;
      }

      id = R.id.textView_additional_label_5;
      MaterialTextView textViewAdditionalLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditionalLabel5 == null) {
        break missingId;
      }

      id = R.id.textView_additional_label_6;
      MaterialTextView textViewAdditionalLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditionalLabel6 == null) {
        break missingId;
      }

      id = R.id.textView_heading_mailroom;
      MaterialTextView textViewHeadingMailroom = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeadingMailroom == null) {
        break missingId;
      }

      id = R.id.textView_heading_type;
      MaterialTextView textViewHeadingType = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeadingType == null) {
        break missingId;
      }

      id = R.id.textView_more_details;
      MaterialTextView textViewMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoreDetails == null) {
        break missingId;
      }

      id = R.id.textView_recipient_location;
      MaterialTextView textViewRecipientLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecipientLocation == null) {
        break missingId;
      }

      id = R.id.textView_recipient_location_label;
      MaterialTextView textViewRecipientLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecipientLocationLabel == null) {
        break missingId;
      }

      id = R.id.textView_timestamp;
      MaterialTextView textViewTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimestamp == null) {
        break missingId;
      }

      id = R.id.textView_timestamp_label;
      MaterialTextView textViewTimestampLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimestampLabel == null) {
        break missingId;
      }

      id = R.id.timeline;
      TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required child exists.
      id = R.id.view_arrow;
      AppCompatImageView viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here even though every child lookup succeeded.
      return new ItemTimelineParcelBinding((LinearLayout) rootView, constraintLayoutHeader,
          expandableLayoutDetails, textViewActor, textViewActorLabel, textViewAdditional1,
          textViewAdditional2, textViewAdditional3, textViewAdditional4, textViewAdditional5,
          textViewAdditional6, textViewAdditionalLabel1, textViewAdditionalLabel2,
          textViewAdditionalLabel3, textViewAdditionalLabel4, textViewAdditionalLabel5,
          textViewAdditionalLabel6, textViewHeadingMailroom, textViewHeadingType,
          textViewMoreDetails, textViewRecipientLocation, textViewRecipientLocationLabel,
          textViewTimestamp, textViewTimestampLabel, timeline, viewArrow);
    }
    // getResourceName turns the numeric ID into its package:type/entry resource name so the
    // message is readable; for example, a missing timeline view yields a name ending in
    // id/timeline.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
