/*
 * Room entity for one weighing record holding a ticket number, two scale ids, two timestamps,
 * gross, tare and net weights, manual flags, and sentido and estado codes.
 */
package ar.com.beldatec.pesar.infrastructure.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class Reporte implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "IdReporte")
    public long idReporte;

    @ColumnInfo(name = "IdBalanza")
    public long idBalanza;

    @ColumnInfo(name = "IdBalanza2")
    public long idBalanza2;

    @ColumnInfo(name = "NumTicket")
    public long numTicket;

    /**
     * Epoch milliseconds, which ReporteConDetalle formats in the system default zone.
     */
    @ColumnInfo(name = "Fecha1")
    public long fecha1;

    /**
     * Epoch milliseconds, where ReporteConDetalle.toDictionary treats 0 as unset and exports empty
     * strings for it.
     */
    @ColumnInfo(name = "Fecha2")
    public long fecha2;

    @ColumnInfo(name = "Bruto")
    public float bruto;

    @ColumnInfo(name = "Tara")
    public float tara;

    @ColumnInfo(name = "Neto")
    public float neto;

    @ColumnInfo(name = "TaraManual")
    public boolean taraManual;

    @ColumnInfo(name = "PesoManual")
    public boolean pesoManual;

    @ColumnInfo(name = "Sentido")
    public int sentido;

    @ColumnInfo(name = "Estado")
    public int estado;

    /**
     * True when either bruto or tara is non-zero. For example, bruto 0 with tara 120.5 gives true,
     * while both at 0 gives false even if neto is set.
     */
    public boolean tieneBrutoTara() {
        return bruto!= 0 || tara!= 0;
    }
}
