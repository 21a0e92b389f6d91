package ar.com.beldatec.pesar.infrastructure.entities;

import java.io.Serializable;

/**
 * Its descriptions travel alongside it in PluConDescripciones.
 */
public class Plu implements Serializable {

    public long idPlu;

    public long idCampo;

}
