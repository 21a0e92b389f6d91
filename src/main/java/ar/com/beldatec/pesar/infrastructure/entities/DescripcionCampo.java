package ar.com.beldatec.pesar.infrastructure.entities;

import java.io.Serializable;

/**
 * Only entries with esPrincipal become columns in ReporteConDetalle.getExportInformation(List).
 */
public class DescripcionCampo implements Serializable {

    public long idDescripcionCampo;

    public long idCampo;

    public int tipoCodigo;

    public String nombre;

    public boolean esPrincipal;

    public boolean mostrarDefecto;

    public boolean habilitado;

}
