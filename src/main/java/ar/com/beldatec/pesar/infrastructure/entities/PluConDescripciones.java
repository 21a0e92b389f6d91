package ar.com.beldatec.pesar.infrastructure.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs a Plu with its description values.
 */
public class PluConDescripciones implements Serializable {

    public Plu plu;

    public List<DescripcionPlu> descripciones;

}
