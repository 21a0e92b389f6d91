/*
 * Room entity storing one value recorded for a report, linked to its Reporte by IdReporte and to a
 * field description by IdDescripcionCampo.
 */
package ar.com.beldatec.pesar.infrastructure.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class ReporteDetalle implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "IdReporteDetalle")
    public long idReporteDetalle;

    @ColumnInfo(name = "IdReporte")
    public long idReporte;

    /**
     * getExportInformation(List) matches this against DescripcionCampo.idDescripcionCampo to fill
     * each principal column.
     */
    @ColumnInfo(name = "IdDescripcionCampo")
    public long idDescripcionCampo;

    @ColumnInfo(name = "valor")
    public String valor;

}
