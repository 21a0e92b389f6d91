/*
 * Receives the camera's autofocus result and, whether or not focus succeeded, posts a deferred
 * task onto the owner's handler.
 */
package unnamed;

import android.hardware.Camera;

public final class AutoFocusListener implements Camera.AutoFocusCallback {
   public final CameraFocusManager owner;

   public AutoFocusListener(CameraFocusManager owner) {
      this.owner = owner;
   }

   @Override
   public void onAutoFocus(boolean success, Camera camera) {
      this.owner.handler.post(new DeferredTask(1, this));
   }
}
