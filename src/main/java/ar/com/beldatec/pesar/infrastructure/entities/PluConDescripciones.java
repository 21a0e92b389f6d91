/*
 * Room relation result joining a Plu with every DescripcionPlu whose IdPlu equals the Plu's key.
 */
package ar.com.beldatec.pesar.infrastructure.entities;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.io.Serializable;
import java.util.List;

public class PluConDescripciones implements Serializable {

    @Embedded
    public Plu plu;

    @Relation(parentColumn = "IdPlu", entityColumn = "IdPlu")
    public List<DescripcionPlu> descripciones;

}
