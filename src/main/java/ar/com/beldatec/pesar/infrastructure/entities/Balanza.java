/*
 * Room entity for a scale connection record with generated id, name, enabled flag, IP, port and
 * format string. It adds a comparison of selected fields and a conversion of every column to a
 * string map.
 */
package ar.com.beldatec.pesar.infrastructure.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@Entity
public class Balanza implements Serializable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "IdBalanza")
    public long idBalanza;
    @ColumnInfo(name = "Nombre")
    public String nombre;
    @ColumnInfo(name = "Habilitado")
    public boolean habilitado;
    @ColumnInfo(name = "Ip")
    public String ip;
    @ColumnInfo(name = "Puerto")
    public int puerto;
    @ColumnInfo(name = "Formato")
    public String formato;
    /**
     * Overloads rather than overrides Object.equals, so collections and hash-based lookups do not
     * use it. It compares id, ip, puerto and formato but not nombre or habilitado, so two records
     * that differ only in name or enabled flag count as equal.
     */
    public boolean equals(Balanza other) {
        return other != null &&
                other.idBalanza == this.idBalanza &&
                Objects.equals(other.ip, this.ip) &&
                other.puerto == this.puerto &&
                Objects.equals(other.formato, this.formato);

    }
    /**
     * Builds a new HashMap keyed by field name. Numbers and the boolean go through String.valueOf,
     * so true becomes "true", while nombre, ip and formato are stored as they are and may be null.
     */
    public Map<String, String> toDictionary() {
        Map<String, String> dict = new HashMap<>();
        dict.put("idBalanza", String.valueOf(this.idBalanza));
        dict.put("nombre", this.nombre);
        dict.put("habilitado", String.valueOf(this.habilitado));
        dict.put("ip", this.ip);
        dict.put("puerto", String.valueOf(this.puerto));
        dict.put("formato", this.formato);
        return dict;
    }
}
