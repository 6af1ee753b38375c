/*
 * Holds typed references to the views of the item_notify_tenant layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind, and bind can also take a view inflated
 * elsewhere. bind looks up each required child by id in a fixed order and builds an instance only
 * when all are found. If any is missing, it throws a NullPointerException naming the first one.
 * The references are final, so an instance stays tied to the view tree it was built from.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;
import galvito.android.modules.generic.layouts.ExpandableLayout;

public final class ItemNotifyTenantBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is the same object as frameLayoutItemNotify.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constrainLayoutTenant;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final ExpandableLayout expandableLayoutParcels;

  /**
   * Despite its name this is a ConstraintLayout, and it refers to the root itself. bind fills it
   * by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout frameLayoutItemNotify;

  /**
   * A Guideline is bound like any other child, so removing it from the layout makes bind throw
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final RecyclerView recyclerViewParcels;

  @NonNull
  public final MaterialTextView textViewAlias;

  @NonNull
  public final MaterialTextView textViewDelete;

  @NonNull
  public final MaterialTextView textViewFlat;

  @NonNull
  public final MaterialTextView textViewIcon;

  @NonNull
  public final MaterialTextView textViewName;

  @NonNull
  public final AppCompatImageView viewArrow;

  @NonNull
  public final RelativeLayout viewBackground;

  /**
   * Only stores references, with no checks. It is private, so bind is the sole caller and has
   * already ruled out nulls.
   */
  private ItemNotifyTenantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutTenant, @NonNull AppCompatImageView deleteIcon,
      @NonNull ExpandableLayout expandableLayoutParcels,
      @NonNull ConstraintLayout frameLayoutItemNotify, @NonNull Guideline guideline13,
      @NonNull RecyclerView recyclerViewParcels, @NonNull MaterialTextView textViewAlias,
      @NonNull MaterialTextView textViewDelete, @NonNull MaterialTextView textViewFlat,
      @NonNull MaterialTextView textViewIcon, @NonNull MaterialTextView textViewName,
      @NonNull AppCompatImageView viewArrow, @NonNull RelativeLayout viewBackground) {
    this.rootView = rootView;
    this.constrainLayoutTenant = constrainLayoutTenant;
    this.deleteIcon = deleteIcon;
    this.expandableLayoutParcels = expandableLayoutParcels;
    this.frameLayoutItemNotify = frameLayoutItemNotify;
    this.guideline13 = guideline13;
    this.recyclerViewParcels = recyclerViewParcels;
    this.textViewAlias = textViewAlias;
    this.textViewDelete = textViewDelete;
    this.textViewFlat = textViewFlat;
    this.textViewIcon = textViewIcon;
    this.textViewName = textViewName;
    this.viewArrow = viewArrow;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemNotifyTenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it.
   */
  @NonNull
  public static ItemNotifyTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root, which is what bind
    // expects. Attaching, if asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.item_notify_tenant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast to one partway through the lookups.
   */
  @NonNull
  public static ItemNotifyTenantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run in declaration order, so if both guideline13 and view_arrow are absent, the
    // message names guideline13.
    missingId: {
      id = R.id.constrainLayout_tenant;
      ConstraintLayout constrainLayoutTenant = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutTenant == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.expandableLayout_parcels;
      ExpandableLayout expandableLayoutParcels = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutParcels == null) {
        break missingId;
      }

      // The cast runs only after the first three lookups succeed. A root of another class throws
      // ClassCastException here, not the missing-view message.
      ConstraintLayout frameLayoutItemNotify = (ConstraintLayout) rootView;

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.recyclerView_parcels;
      RecyclerView recyclerViewParcels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewParcels == null) {
        break missingId;
      }

      id = R.id.textView_alias;
      MaterialTextView textViewAlias = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlias == null) {
        break missingId;
      }

      id = R.id.textView_delete;
      MaterialTextView textViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelete == null) {
        break missingId;
      }

      id = R.id.textView_flat;
      MaterialTextView textViewFlat = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlat == null) {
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

      id = R.id.view_arrow;
      AppCompatImageView viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      id = R.id.view_background;
      RelativeLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // rootView is cast a second time here, so rootView and frameLayoutItemNotify are the same
      // object.
      return new ItemNotifyTenantBinding((ConstraintLayout) rootView, constrainLayoutTenant,
          deleteIcon, expandableLayoutParcels, frameLayoutItemNotify, guideline13,
          recyclerViewParcels, textViewAlias, textViewDelete, textViewFlat, textViewIcon,
          textViewName, viewArrow, viewBackground);
    }
    // Reached only through a break. The resource name of the last id tried goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
