/*
 * Passes texture view surface events to a preview view. Each new or resized surface records its
 * size on the owner and asks the owner to refresh the preview.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class TextureListener implements TextureView.SurfaceTextureListener {
   public final PreviewView owner;

   public TextureListener(PreviewView owner) {
      this.owner = owner;
   }

   public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
      // A newly available surface is handled as a size change, so the first size also reaches the
      // owner.
      this.onSurfaceTextureSizeChanged(texture, width, height);
   }

   public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
      // Returning false tells TextureView not to release the SurfaceTexture itself.
      return false;
   }

   public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
      this.owner.surfaceSize = new Size(width, height);
      this.owner.refreshPreview();
   }

   public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
   }
}
