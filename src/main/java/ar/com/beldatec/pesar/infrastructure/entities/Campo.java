/*
 * Room entity for a configurable data field with a generated id, a name and the Habilitado,
 * Obligatorio and AutoBorrado flags.
 */
package ar.com.beldatec.pesar.infrastructure.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class Campo implements Serializable {

    /**
     * Generated key that DescripcionCampo, DescripcionPlu and Plu refer to through their IdCampo
     * column.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "IdCampo")
    public long idCampo;

    @ColumnInfo(name = "Nombre")
    public String nombre;

    @ColumnInfo(name = "Habilitado")
    public boolean habilitado;

    @ColumnInfo(name = "Obligatorio")
    public boolean obligatorio;

    @ColumnInfo(name = "AutoBorrado")
    public boolean autoBorrado;

}
