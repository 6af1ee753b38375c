/*
 * Static one-line helpers that construct platform objects or forward a single call, so callers
 * reach these APIs through this one class.
 */
package androidx.tracing;

import android.app.job.JobInfo;
import android.net.Uri;
import android.os.Binder;
import android.security.keystore.KeyGenParameterSpec;
import android.view.SurfaceControl;
import android.window.SurfaceSyncGroup;

import androidx.media3.ui.DefaultTimeBar;

import java.util.List;

/**
 * Isolates references to newer platform APIs behind static helpers.
 */
public final class Trace$$ExternalSyntheticApiModelOutline0 {

  /**
   * Overloads named m are told apart only by parameter types: Uri with int selects this one,
   * String with int the keystore builder.
   */
  public static JobInfo.TriggerContentUri m(Uri uri, int flags) {
    return new JobInfo.TriggerContentUri(uri, flags);
  }

  public static Binder m(String descriptor) {
    return new Binder(descriptor);
  }

  public static KeyGenParameterSpec.Builder m(String keystoreAlias, int purposes) {
    return new KeyGenParameterSpec.Builder(keystoreAlias, purposes);
  }

  public static SurfaceControl.Transaction m() {
    return new SurfaceControl.Transaction();
  }

  /**
   * A single String parameter already belongs to the Binder overload, hence the distinct name.
   */
  public static SurfaceSyncGroup m_2(String name) {
    return new SurfaceSyncGroup(name);
  }

  public static void m(DefaultTimeBar defaultTimeBar, List rects) {
    defaultTimeBar.setSystemGestureExclusionRects(rects);
  }


  public static void m_3() { }
}
