/*
 * Room entity for one description belonging to a Campo, linked by IdCampo, with a name, a type
 * code and display flags.
 */
package ar.com.beldatec.pesar.infrastructure.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class DescripcionCampo implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "IdDescripcionCampo")
    public long idDescripcionCampo;

    /**
     * Parent Campo key, which DescripcionCampoConCampo uses to load the matching Campo.
     */
    @ColumnInfo(name = "IdCampo")
    public long idCampo;

    @ColumnInfo(name = "Nombre")
    public String nombre;

    @ColumnInfo(name = "TipoCodigo")
    public int tipoCodigo;

    @ColumnInfo(name = "Habilitado")
    public boolean habilitado;

    /**
     * ReporteConDetalle.getExportInformation(List) exports only descriptions with this flag set,
     * in ascending idCampo order.
     */
    @ColumnInfo(name = "EsPrincipal")
    public boolean esPrincipal;

    @ColumnInfo(name = "MostrarDefecto")
    public boolean mostrarDefecto;

}
