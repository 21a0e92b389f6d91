package ar.com.beldatec.pesar.infrastructure.entities;

import java.io.Serializable;

/**
 * One description value of a Plu, kept as text in valor.
 */
public class DescripcionPlu implements Serializable {

    public long idDescripcionPlu;

    public long idPlu;

    public long idDescripcionCampo;

    public long idCampo;

    public String valor;

}
