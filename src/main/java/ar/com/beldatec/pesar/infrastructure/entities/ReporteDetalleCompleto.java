/*
 * Room relation result pairing a ReporteDetalle with the DescripcionCampo that shares its
 * IdDescripcionCampo, which is itself loaded with its Campo.
 */
package ar.com.beldatec.pesar.infrastructure.entities;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.io.Serializable;

public class ReporteDetalleCompleto implements Serializable {

    @Embedded
    public ReporteDetalle reporteDetalle;

    /**
     * entity names the table to query, while the nested result type lets Room resolve the
     * second-level Campo relation.
     */
    @Relation(entity = DescripcionCampo.class, parentColumn = "IdDescripcionCampo", entityColumn = "IdDescripcionCampo")
    public DescripcionCampoConCampo descripcionCampoConCampo;

}
