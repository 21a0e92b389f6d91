package ar.com.beldatec.pesar.licencia;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Tipo de la lista de tokens guardada.
class LicenciasTypeToken extends TypeToken<List<String>> {
    /**
     * The subclass keeps List<String> readable after erasure. leerLicencias reads its type.
     */
    public LicenciasTypeToken() {}
}
