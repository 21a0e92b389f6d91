package unnamed;

import android.net.Uri;

import ar.com.beldatec.pesar.ui.licencia.LicenciaFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class LicenciaFileConsumer implements ResultCallback {
   public final int mode;
   public final LicenciaFragment fragment;

   public LicenciaFileConsumer(LicenciaFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   public final void onResult(Object value) {
      // Mode 0 takes a scan result. Any other mode reads a picked file through the content
      // resolver.
      switch (this.mode) {
         case 0:
            CodeResult result = (CodeResult)value;
            // A result without text is ignored.
            if (result.text != null) {
               this.fragment.checkCodes(result.text);
            }
            break;
         default:
            Uri licenceUri = (Uri)value;
            if (licenceUri != null) {
               try (InputStream input = this.fragment.requireHostContext().getContentResolver().openInputStream(licenceUri)) {
                  ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                  byte[] chunk = new byte[4096];

                  // Reading stops once 65536 bytes are buffered. The last chunk can overshoot,
                  // giving at most 65535 + 4096 = 69631 bytes. A null stream yields an empty
                  // string.
                  while (input != null && buffer.size() < 65536) {
                     int read = input.read(chunk);
                     if (read == -1) {
                        break;
                     }

                     buffer.write(chunk, 0, read);
                  }

                  this.fragment.checkCodes(buffer.toString(StandardCharsets.UTF_8.name()));
               } catch (Exception e) {
                  // Any failure opening, reading or decoding shows an alert instead of checking
                  // codes.
                  this.fragment.showAlert(this.fragment.resourceString(2131886252), false);
               }
            }
      }

   }
}
