package ar.com.beldatec.pesar.infrastructure.entities;

import java.io.Serializable;

/**
 * Field definition. ReporteConDetalle.toDictionary builds its detail keys from idCampo.
 */
public class Campo implements Serializable {

    public long idCampo;

    public String nombre;

    public boolean habilitado;

    public boolean obligatorio;

    public boolean autoBorrado;

}
