package ar.com.beldatec.pesar.infrastructure.entities;

import java.io.Serializable;

/**
 * One value of a report. idDescripcionCampo is the key getExportInformation(List) matches on.
 */
public class ReporteDetalle implements Serializable {

    public long idReporteDetalle;

    public long idReporte;

    public long idDescripcionCampo;

    public String valor;

}
