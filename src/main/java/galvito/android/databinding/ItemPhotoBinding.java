/*
 * Wraps the item_photo layout, whose root view is itself the PhotoView, so no child lookup is done
 * and the root and imageViewPhoto refer to the same object.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import galvito.android.R;

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView imageViewPhoto;

  private ItemPhotoBinding(@NonNull PhotoView rootView, @NonNull PhotoView imageViewPhoto) {
    this.rootView = rootView;
    this.imageViewPhoto = imageViewPhoto;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    // Checked by hand because no child search takes place here, so a null root is reported under
    // the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, and a root that is not a PhotoView throws ClassCastException;
    // this one object fills both constructor arguments.
    PhotoView imageViewPhoto = (PhotoView) rootView;

    return new ItemPhotoBinding((PhotoView) rootView, imageViewPhoto);
  }
}
