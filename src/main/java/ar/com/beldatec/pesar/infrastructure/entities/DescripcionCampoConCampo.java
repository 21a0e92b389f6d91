package ar.com.beldatec.pesar.infrastructure.entities;

import java.io.Serializable;

/**
 * ReporteConDetalle.toDictionary reads campo.idCampo and campo.nombre, so campo must be set.
 */
public class DescripcionCampoConCampo implements Serializable {

    public DescripcionCampo descripcionCampo;

    public Campo campo;

}
