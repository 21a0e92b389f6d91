package ar.com.beldatec.pesar.licencia;

import com.google.gson.annotations.SerializedName;

// Campos de una letra del payload firmado.
class LicenciaFirmada$Datos {
    /**
     * Must equal "QuickPesar", otherwise parseLicencia rejects the token with motive 5.
     */
    @SerializedName("p") String producto;      // "QuickPesar"
    @SerializedName("v") int version;
    @SerializedName("s") String sos;
    @SerializedName("e") String estacion;
    @SerializedName("r") String razonSocial;
    /**
     * Must be positive. It extends the chained expiry in cargarEstado.
     */
    @SerializedName("d") int dias;
    @SerializedName("f") String emision;       // "yyyy-MM-dd"
    @SerializedName("q") String equipo;        // identificador del equipo para el que se emitió
    @SerializedName("i") long idActivacion;

    private LicenciaFirmada$Datos() {}
}
