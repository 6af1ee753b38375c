/*
 * Wraps the item_outbound_history_parcel_capture layout, whose only view is a ShapeableImageView
 * root. bind does no child lookups: it casts the root and stores it under two names.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import galvito.android.R;

public final class ItemOutboundHistoryParcelCaptureBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  /**
   * The same object as rootView, because the layout's root is the image itself.
   */
  @NonNull
  public final ShapeableImageView imageCapture;

  private ItemOutboundHistoryParcelCaptureBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView imageCapture) {
    this.rootView = rootView;
    this.imageCapture = imageCapture;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutboundHistoryParcelCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutboundHistoryParcelCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_outbound_history_parcel_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ShapeableImageView, not a container holding one.
   */
  @NonNull
  public static ItemOutboundHistoryParcelCaptureBinding bind(@NonNull View rootView) {
    // There are no child lookups here to report a missing view, so a null root is rejected
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any other view class.
    ShapeableImageView imageCapture = (ShapeableImageView) rootView;
    return new ItemOutboundHistoryParcelCaptureBinding((ShapeableImageView) rootView,
        imageCapture);
  }
}
