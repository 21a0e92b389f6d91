/*
 * Supplies a licence's signed activation id as a long key, the tie-breaker after issue date when
 * stored licences are sorted.
 */
package ar.com.beldatec.pesar.licencia;

import java.util.function.ToLongFunction;

// Desempate al ordenar licencias: id de activación.
public final class IdActivacionKey implements ToLongFunction {
    @Override
    public final long applyAsLong(Object o) {
        final SignedLicencia l = (SignedLicencia) o;
        final LicenciaFirmada$Datos datos = l.datos;
        return datos.idActivacion;
    }
}
