/*
 * Groups one PLU with its descriptions plus the full field and field-description lists in a single
 * serializable holder.
 */
package ar.com.beldatec.pesar.infrastructure.entities;

import java.io.Serializable;
import java.util.List;

public class ABMPluData implements Serializable {

    public PluConDescripciones plu;

    public List<Campo> campos;

    public List<DescripcionCampo> descripcionesCampos;

}
