package ar.com.beldatec.pesar.infrastructure.entities;

import java.io.Serializable;

/**
 * toDictionary and getExportInformation() dereference both parts without null checks.
 */
public class ReporteDetalleCompleto implements Serializable {

    public ReporteDetalle reporteDetalle;

    public DescripcionCampoConCampo descripcionCampoConCampo;

}
