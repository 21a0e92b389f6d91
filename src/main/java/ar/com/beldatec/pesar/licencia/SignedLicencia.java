package ar.com.beldatec.pesar.licencia;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDate;
import java.util.Arrays;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Licencia QuickPesar: token "payload.firma" firmado con ECDSA (SHA-256), verificable offline
 * con la clave pública embebida. Los tokens guardados se vuelven a validar cada vez que se
 * cargan (LicenciaStore.cargarLicencias).
 */
public final class SignedLicencia {

    // Campos del payload firmado.
    public final LicenciaFirmada$Datos datos;

    public final LocalDate emision;
    public final String token;

    public SignedLicencia(String token, LicenciaFirmada$Datos datos, LocalDate emision) {
        this.token = token;
        this.datos = datos;
        this.emision = emision;
    }

    public final int getDias() { return this.datos.dias; }
    public final String getSos() { return this.datos.sos; }
    public final String getEstacion() { return this.datos.estacion; }

    /**
     * Parsea y verifica la licencia QuickPesar (payload JSON en base64url, firma base64url de
     * 64 bytes IEEE r||s que se convierte a DER). Deja el motivo en out[0]: 1 válida,
     * 2 datos inválidos, 3 firma inválida, 4 otro equipo, 5 otro producto.
     */
    public static SignedLicencia parseLicencia(String token, String s, int[] out) {
        // Default motive, so every early return before verification reports invalid data.
        out[0] = 2;
        if (token == null) return null;

        // Whitespace is removed first, so a token split across lines still parses. The cleaned
        // text is what gets stored.
        String limpio = token.replaceAll("\\s", "");
        int punto = limpio.indexOf('.');
        // Rejects a token with no dot or an empty side, e.g. ".x" or "x.". Only the first dot
        // splits the token.
        if (punto <= 0 || punto == limpio.length() - 1) return null;

        String parteSIN = limpio.substring(0, punto);

        LicenciaFirmada$Datos d;
        byte[] firma;
        LocalDate emision;
        try {
            // Flags 11 are URL_SAFE | NO_WRAP | NO_PADDING.
            byte[] jsonBytes = Base64.decode(parteSIN, 11);
            String json = new String(jsonBytes, StandardCharsets.UTF_8);
            d = (LicenciaFirmada$Datos) new Gson().fromJson(json, TypeToken.get(LicenciaFirmada$Datos.class));

            String parteFIRMA = limpio.substring(punto + 1);
            firma = Base64.decode(parteFIRMA, 11);

            if (d == null || d.sos == null || d.equipo == null
                    || d.producto == null) return null;
            if (d.emision == null || d.dias <= 0) return null;
            // 64 bytes: a 32-byte r followed by a 32-byte s.
            if (firma.length != 64) return null;

            emision = LocalDate.parse(d.emision);
        } catch (Exception e) {
            return null;
        }

        // The signature covers the base64url payload text exactly as received, not the decoded
        // JSON.
        byte[] firmadoInputBytes = parteSIN.getBytes(StandardCharsets.US_ASCII);

        boolean valido = false;
        try {
            byte[] clavePublica = Base64.decode(
                    "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEdwp8NlW7CzcQXpcxVDQB+6nH2aBbqbn4Ekmow/+MNzcWo26BDnMqiDKpr0W9ZZDJINsTC3hdVH2Gf72DimV+2g==",
                    0);

            KeyFactory kf = KeyFactory.getInstance("EC");
            PublicKey publicKey = kf.generatePublic(new X509EncodedKeySpec(clavePublica));

            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(publicKey);
            verifier.update(firmadoInputBytes);
            valido = verifier.verify(firmaADer(firma));
        } catch (Exception e) {
            valido = false;
        }

        // The signature is checked before device and product, so a forged token reports 3 even
        // when those fields also mismatch.
        if (!valido) {
            out[0] = 3; // firma invalida
            return null;
        }
        if (!d.equipo.equals(s)) {
            out[0] = 4; // licencia de otro equipo
            return null;
        }
        if (!d.producto.equals("QuickPesar")) {
            out[0] = 5; // licencia no sirve para este producto
            return null;
        }
        // Sin chequeo de días/vencimiento acá.
        out[0] = 1; // valida
        return new SignedLicencia(limpio, d, emision);
    }

    /** Convierte firma compacta IEEE P1363 (R||S) a DER ASN.1, que es lo que espera el verificador. */
    public static byte[] firmaADer(byte[] sig) {
        // The unsigned parse plus toByteArray gives a minimal DER INTEGER: leading zeros are
        // dropped and a 0x00 is prefixed when the top bit is set. For example, an r starting with
        // 0x80 becomes 33 bytes.
        byte[] r = new BigInteger(1, Arrays.copyOfRange(sig, 0, 32)).toByteArray();
        byte[] s = new BigInteger(1, Arrays.copyOfRange(sig, 32, 64)).toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x30);
        // The largest total is 4 + 33 + 33 = 70, so a single short-form length byte always
        // suffices.
        out.write(4 + r.length + s.length);
        out.write(0x02);
        out.write(r.length);
        out.write(r, 0, r.length);
        out.write(0x02);
        out.write(s.length);
        out.write(s, 0, s.length);
        return out.toByteArray();
    }
}
