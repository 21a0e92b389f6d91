/*
 * Room entity with a generated PLU id and the id of its Campo, while its descriptions live in
 * DescripcionPlu rows sharing IdPlu.
 */
package ar.com.beldatec.pesar.infrastructure.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class Plu implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "IdPlu")
    public long idPlu;

    @ColumnInfo(name = "IdCampo")
    public long idCampo;

}
