/*
 * Room relation result pairing a DescripcionCampo with the Campo whose IdCampo matches its own.
 */
package ar.com.beldatec.pesar.infrastructure.entities;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.io.Serializable;

public class DescripcionCampoConCampo implements Serializable {

    @Embedded
    public DescripcionCampo descripcionCampo;

    /**
     * Filled by Room from the Campo table, and ReporteConDetalle.toDictionary reads its idCampo
     * and nombre.
     */
    @Relation(parentColumn = "IdCampo", entityColumn = "IdCampo")
    public Campo campo;

}
