package ar.com.beldatec.pesar.balanza;

//tipos de conexiones (seriales y ModBus)
public enum  TipoConn {
    /**
     * string entries are laid out by position and length fields, modbus entries by dir and leer
     * fields.
     */
    string,
    modbus,
}
