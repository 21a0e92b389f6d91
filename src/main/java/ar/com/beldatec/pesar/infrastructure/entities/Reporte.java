package ar.com.beldatec.pesar.infrastructure.entities;

import java.io.Serializable;

public class Reporte implements Serializable {

    public long idReporte;

    public long numTicket;

    /**
     * fecha1 and fecha2 are epoch milliseconds; toDictionary treats fecha2 == 0 as not set.
     */
    public long fecha1;

    public long fecha2;

    public float tara;

    public float bruto;

    public float neto;

    public boolean taraManual;

    public boolean pesoManual;

    public long idBalanza;

    public long idBalanza2;

    public int sentido;

    public int estado;

    /**
     * Exact float comparison: any nonzero value counts, negatives included; bruto 0 and tara 0
     * give false.
     */
    public boolean tieneBrutoTara() {
        return bruto!= 0 || tara!= 0;
    }
}
