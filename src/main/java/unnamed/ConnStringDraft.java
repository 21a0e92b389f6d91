/*
 * Collects the values of one connection format in public fields that start at Java defaults (zero,
 * false, null); build() passes this object to the ConnStringJson constructor.
 */
package unnamed;

import ar.com.beldatec.pesar.balanza.ConnStringJson;
import ar.com.beldatec.pesar.balanza.TipoConn;

/** The values of one predefined connection format, filled in field by field before build(). */
public final class ConnStringDraft {
    public byte id;
    public TipoConn tipo;
    public String nombre;
    public String ayuda;
    public boolean longVariable;
    public byte carInic;
    public byte carFin;
    public byte carMov;
    public byte sig;
    public byte mov;
    public int longNeto;
    public int posNeto;
    public int longBruto;
    public int posBruto;
    public int longTara;
    public int posTara;
    public int longCadena;
    public int longEstado;
    public int posEstado;
    public int flagTaraManual;
    public int dirTara;
    public int dirNeto;
    public int dirEstado;
    public boolean estadoBinario;
    public boolean cadenaConPuntoDec;
    public boolean leerBruto;
    public boolean leerTara;
    public boolean leerNeto;
    public boolean flagMov;
    public boolean leerEstado;

    /**
     * Each call creates a new ConnStringJson from this draft, so changing fields and calling again
     * yields another one.
     */
    public ConnStringJson build() {
        return new ConnStringJson(this);
    }
}
