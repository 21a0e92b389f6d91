package ar.com.beldatec.pesar.licencia;

import java.util.List;

import unnamed.TypeRef;

// Tipo de la lista de tokens guardada.
class LicenciasTypeToken extends TypeRef<List<String>> {
    /**
     * The subclass keeps List<String> readable after erasure. leerLicencias reads its type.
     */
    public LicenciasTypeToken() {}
}
