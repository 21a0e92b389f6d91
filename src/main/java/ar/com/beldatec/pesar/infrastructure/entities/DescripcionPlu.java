/*
 * Room entity holding one text value of a PLU for a given field and field description, linked
 * through IdPlu, IdCampo and IdDescripcionCampo.
 */
package ar.com.beldatec.pesar.infrastructure.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class DescripcionPlu implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "IdDescripcionPlu")
    public long idDescripcionPlu;

    @ColumnInfo(name = "IdPlu")
    public long idPlu;

    @ColumnInfo(name = "IdCampo")
    public long idCampo;

    @ColumnInfo(name = "IdDescripcionCampo")
    public long idDescripcionCampo;

    @ColumnInfo(name = "valor")
    public String valor;

    /**
     * Returns valor unchanged, so it is null whenever valor is null.
     */
    public String getDescripcion() {
        return valor;
    }

}
