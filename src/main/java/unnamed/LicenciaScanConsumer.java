/*
 * Hands the text of a scanned QR code to the licence screen, which checks it as licence codes. A
 * scan result without contents does nothing.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import ar.com.beldatec.pesar.ui.licencia.LicenciaFragment;

import com.journeyapps.barcodescanner.ScanIntentResult;

/** Takes a scanned QR code's text; LicenciaFileConsumer reads a picked file. */
public final class LicenciaScanConsumer implements ActivityResultCallback<ScanIntentResult> {
   public final LicenciaFragment fragment;

   public LicenciaScanConsumer(LicenciaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(ScanIntentResult result) {
      // Nothing reaches checkCodes when the scan returns no text, so the licence stays as it was.
      if (result.getContents() != null) {
         this.fragment.checkCodes(result.getContents());
      }
   }
}
