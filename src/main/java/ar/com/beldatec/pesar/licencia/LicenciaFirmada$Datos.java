package ar.com.beldatec.pesar.licencia;

import unnamed.JsonName;

// Campos de una letra del payload firmado.
class LicenciaFirmada$Datos {
    /**
     * Must equal "QuickPesar", otherwise parseLicencia rejects the token with motive 5.
     */
    @JsonName("p") String producto;      // "QuickPesar"
    @JsonName("v") int version;
    @JsonName("s") String sos;
    @JsonName("e") String estacion;
    @JsonName("r") String razonSocial;
    /**
     * Must be positive. It extends the chained expiry in cargarEstado.
     */
    @JsonName("d") int dias;
    @JsonName("f") String emision;       // "yyyy-MM-dd"
    @JsonName("q") String equipo;        // identificador del equipo para el que se emitió
    @JsonName("i") long idActivacion;

    private LicenciaFirmada$Datos() {}
}
