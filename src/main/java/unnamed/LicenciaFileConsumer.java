package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.ui.licencia.LicenciaFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the codes of a picked file; LicenciaScanConsumer takes a scanned QR code's text. */
public final class LicenciaFileConsumer implements ActivityResultCallback<Uri> {
   public final LicenciaFragment fragment;

   public LicenciaFileConsumer(LicenciaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Uri licenceUri) {
      if (licenceUri != null) {
         try (InputStream input = this.fragment.requireContext().getContentResolver().openInputStream(licenceUri)) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];

            // Reading stops once 65536 bytes are buffered; the last read is cut to fit. A
            // null stream yields an empty string.
            while (input != null && buffer.size() < 65536) {
               int read = input.read(chunk, 0, Math.min(chunk.length, 65536 - buffer.size()));
               if (read == -1) {
                  break;
               }

               buffer.write(chunk, 0, read);
            }

            this.fragment.checkCodes(buffer.toString(StandardCharsets.UTF_8.name()));
         } catch (Exception e) {
            // Any failure opening, reading or decoding shows an alert instead of checking
            // codes.
            this.fragment.showAlert(this.fragment.getString(R.string.licencia_error_archivo), false);
         }
      }
   }
}
