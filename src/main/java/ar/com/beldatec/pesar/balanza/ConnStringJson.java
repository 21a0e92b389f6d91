/*
 * Holds one scale connection profile as a Gson-mapped record and supplies a built-in catalogue of
 * ten such profiles. Serial profiles (tipo string) describe a text frame through start and end
 * bytes, a frame length, and position/length pairs for net, gross, tare and status. ModBus
 * profiles name Dir_ values and Leer_ flags instead. getConexiones fills one ConnStringDraft per
 * profile, turns each into a ConnStringJson with build(), and collects them in id order. The
 * draft-taking constructor copies a draft field by field, and the empty constructor serves
 * deserialization.
 */
package ar.com.beldatec.pesar.balanza;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConnStringDraft;
import com.google.gson.annotations.SerializedName;

// clase JSON representando la configuración de conexión de una balanza
public class ConnStringJson {
    @SerializedName("IdConfig")       public byte idConfig;
    @SerializedName("Tipo")           public TipoConn tipo;
    @SerializedName("Nombre")         public String nombre;
    @SerializedName("Ayuda")          public String ayuda;
    @SerializedName("LongVariable")   public boolean longVariable;
    /**
     * These three are bytes, so each must fit in -128..127; the catalogue uses values from 0 to
     * 77.
     */
    @SerializedName("Car_Inic")       public byte car_Inic;
    @SerializedName("Car_Fin")        public byte car_Fin;
    @SerializedName("Car_Mov")        public byte car_Mov;
    @SerializedName("Sig")            public byte sig;
    /**
     * Each Pos_/Long_ pair gives where a value starts in the frame and how many characters it
     * takes. For example, F0 and F1 give gross and tare 0 for both, while F2, whose ayuda lists
     * gross and tare, gives them 10 characters each.
     */
    @SerializedName("Pos_Signo")      public int pos_Signo;
    @SerializedName("Long_Neto")      public int long_Neto;
    @SerializedName("Pos_Neto")       public int pos_Neto;
    @SerializedName("Long_Bruto")     public int long_Bruto;
    @SerializedName("Pos_Bruto")      public int pos_Bruto;
    @SerializedName("Long_Tara")      public int long_Tara;
    @SerializedName("Pos_Tara")       public int pos_Tara;
    @SerializedName("Long_Cadena")    public int long_Cadena;
    @SerializedName("EstadoBinario")  public boolean estadoBinario;
    @SerializedName("Long_Estado")    public int long_Estado;
    @SerializedName("Pos_Estado")     public int pos_Estado;
    @SerializedName("Mov")            public byte mov;
    @SerializedName("CadenaConPuntoDec") public boolean cadenaConPuntoDec;
    /**
     * Only Beldatec F2 sets this in the catalogue, to 32.
     */
    @SerializedName("Flag_TaraManual") public int flag_TaraManual;
    /**
     * Only the ModBus profiles (ids 5 and 6) set the Dir_/Leer_ fields, giving Tara, Neto and
     * Estado the values 2, 4 and 6.
     */
    @SerializedName("Dir_Bruto")      public int dir_Bruto;
    @SerializedName("Leer_Bruto")     public boolean leer_Bruto;
    @SerializedName("Dir_Tara")       public int dir_Tara;
    @SerializedName("Leer_Tara")      public boolean leer_Tara;
    @SerializedName("Dir_Neto")       public int dir_Neto;
    @SerializedName("Leer_Neto")      public boolean leer_Neto;
    @SerializedName("Flag_Mov")       public boolean flag_Mov;
    @SerializedName("Dir_Estado")     public int dir_Estado;
    @SerializedName("Leer_Estado")    public boolean leer_Estado;

    /**
     * Maps the camelCase draft fields onto the underscored JSON fields. Any field a catalogue
     * entry never assigns carries whatever default ConnStringDraft gives it.
     */
    public ConnStringJson(ConnStringDraft d) {
        this.idConfig = d.id;
        this.tipo = d.tipo;
        this.nombre = d.nombre;
        this.ayuda = d.ayuda;
        this.longVariable = d.longVariable;
        this.car_Inic = d.carInic;
        this.car_Fin = d.carFin;
        this.car_Mov = d.carMov;
        this.sig = d.sig;
        // pos_Signo is always 0 after this constructor, whatever the draft holds; of the
        // sign-related values only sig is copied.
        this.pos_Signo = 0;
        this.long_Neto = d.longNeto;
        this.pos_Neto = d.posNeto;
        this.long_Bruto = d.longBruto;
        this.pos_Bruto = d.posBruto;
        this.long_Tara = d.longTara;
        this.pos_Tara = d.posTara;
        this.long_Cadena = d.longCadena;
        this.estadoBinario = d.estadoBinario;
        this.long_Estado = d.longEstado;
        this.pos_Estado = d.posEstado;
        this.mov = d.mov;
        this.cadenaConPuntoDec = d.cadenaConPuntoDec;
        this.flag_TaraManual = d.flagTaraManual;
        // dir_Bruto is always 0 here. Unlike dir_Tara, dir_Neto and dir_Estado, it is not copied
        // from the draft.
        this.dir_Bruto = 0;
        this.leer_Bruto = d.leerBruto;
        this.dir_Tara = d.dirTara;
        this.leer_Tara = d.leerTara;
        this.dir_Neto = d.dirNeto;
        this.leer_Neto = d.leerNeto;
        this.flag_Mov = d.flagMov;
        this.dir_Estado = d.dirEstado;
        this.leer_Estado = d.leerEstado;
    }

    // conexiones predefinidas, seriales (cadena) y ModBus
    public static List<ConnStringJson> getConexiones() {
        // A new list is built on each call, so a caller may sort or modify it without affecting
        // later calls.
        List<ConnStringJson> l = new ArrayList<>();
        ConnStringDraft d1 = new ConnStringDraft();
        d1.id = 1;
        d1.tipo = TipoConn.string;
        d1.nombre = "Beldatec F0";
        d1.ayuda = "Peso y Estado (Apolo FP=17, Orion/Isis/Neo Fx=0)";
        d1.longVariable = false;
        d1.carInic = 2;
        d1.carFin = 3;
        d1.longCadena = 14;
        d1.estadoBinario = false;
        d1.longEstado = 0;
        d1.posEstado = 1;
        d1.mov = 0;
        d1.carMov = 77;
        d1.sig = 0;
        d1.longNeto = 8;
        d1.posNeto = 3;
        d1.longBruto = 0;
        d1.posBruto = 0;
        d1.longTara = 0;
        d1.posTara = 0;
        d1.cadenaConPuntoDec = true;
        l.add(d1.build());
        ConnStringDraft d2 = new ConnStringDraft();
        d2.id = 2;
        d2.tipo = TipoConn.string;
        d2.nombre = "Beldatec F1";
        d2.ayuda = "Peso y Estado (Aries/Apolo FP=13, Orion/Isis/Neo Fx=1)";
        d2.longVariable = false;
        d2.carInic = 2;
        d2.carFin = 3;
        // F1 frame: 38 characters, net at 13 for 10, status at 25 for 10, so status ends at 35,
        // inside the frame length.
        d2.longCadena = 38;
        d2.estadoBinario = false;
        d2.longEstado = 10;
        d2.posEstado = 25;
        d2.mov = 4;
        d2.carMov = 0;
        d2.sig = 0;
        d2.longNeto = 10;
        d2.posNeto = 13;
        d2.longBruto = 0;
        d2.posBruto = 0;
        d2.longTara = 0;
        d2.posTara = 0;
        d2.cadenaConPuntoDec = true;
        l.add(d2.build());
        ConnStringDraft d3 = new ConnStringDraft();
        d3.id = 3;
        d3.tipo = TipoConn.string;
        d3.nombre = "Beldatec F2";
        d3.ayuda = "Bruto, Tara, Neto y Estado (Aries/Apolo FP=5, Orion/Isis/Neo Fx=2)";
        d3.longVariable = false;
        d3.carInic = 2;
        d3.carFin = 3;
        // F2 lays out its four values 12 apart in a 62-character frame: gross at 13, tare at 25,
        // net at 37, status at 49, each 10 long. The last one ends at 59.
        d3.longCadena = 62;
        d3.estadoBinario = false;
        d3.longEstado = 10;
        d3.posEstado = 49;
        d3.mov = 4;
        d3.carMov = 0;
        d3.sig = 0;
        d3.longNeto = 10;
        d3.posNeto = 37;
        d3.longBruto = 10;
        d3.posBruto = 13;
        d3.longTara = 10;
        d3.posTara = 25;
        d3.cadenaConPuntoDec = true;
        // The cast binds to the literal 1 before the multiplication, so the value assigned is 1
        // times 32, i.e. 32.
        d3.flagTaraManual = (byte) 1 * 32;
        l.add(d3.build());
        ConnStringDraft d4 = new ConnStringDraft();
        d4.id = 4;
        d4.tipo = TipoConn.string;
        d4.nombre = "Ohaus";
        d4.ayuda = "";
        // Ohaus is the only profile with longVariable true; its longCadena and every value
        // position and length are 0.
        d4.longVariable = true;
        d4.carInic = 10;
        d4.carFin = 13;
        d4.longCadena = 0;
        d4.estadoBinario = false;
        d4.longEstado = 0;
        d4.posEstado = 0;
        d4.mov = 0;
        d4.carMov = 63;
        d4.sig = 0;
        d4.longNeto = 0;
        d4.posNeto = 0;
        d4.longBruto = 0;
        d4.posBruto = 0;
        d4.longTara = 0;
        d4.posTara = 0;
        d4.cadenaConPuntoDec = true;
        l.add(d4.build());
        ConnStringDraft d5 = new ConnStringDraft();
        d5.id = 5;
        // Besides id, type, texts, longVariable and cadenaConPuntoDec, the ModBus profiles set
        // only the Dir_/Leer_ fields and flagMov. The serial frame fields keep the draft's
        // defaults.
        d5.tipo = TipoConn.modbus;
        d5.nombre = "Beldatec ModBus F0";
        d5.ayuda = "Peso y Estado (Fx=0)";
        d5.longVariable = false;
        d5.cadenaConPuntoDec = false;
        d5.leerBruto = false;
        d5.dirTara = 2;
        d5.leerTara = false;
        d5.dirNeto = 4;
        d5.leerNeto = true;
        d5.flagMov = true;
        d5.dirEstado = 6;
        d5.leerEstado = true;
        l.add(d5.build());
        ConnStringDraft d6 = new ConnStringDraft();
        d6.id = 6;
        d6.tipo = TipoConn.modbus;
        d6.nombre = "Beldatec ModBus F2";
        d6.ayuda = "Bruto, Tara, Neto y Estado (Fx=0)";
        d6.longVariable = false;
        d6.cadenaConPuntoDec = false;
        // ModBus F2 differs from ModBus F0 only in its id, its texts, and in reading gross and
        // tare as well as net and status.
        d6.leerBruto = true;
        d6.dirTara = 2;
        d6.leerTara = true;
        d6.dirNeto = 4;
        d6.leerNeto = true;
        d6.flagMov = true;
        d6.dirEstado = 6;
        d6.leerEstado = true;
        l.add(d6.build());
        ConnStringDraft d7 = new ConnStringDraft();
        d7.id = 7;
        d7.tipo = TipoConn.string;
        d7.nombre = "Beldatec Aries Display Repetidor";
        d7.ayuda = "(FP=17)";
        d7.longVariable = false;
        d7.carInic = 2;
        d7.carFin = 13;
        d7.longCadena = 14;
        d7.estadoBinario = false;
        d7.longEstado = 0;
        d7.posEstado = 0;
        d7.mov = 0;
        d7.carMov = 77;
        d7.sig = 0;
        d7.longNeto = 10;
        d7.posNeto = 1;
        d7.longBruto = 0;
        d7.posBruto = 0;
        d7.longTara = 0;
        d7.posTara = 0;
        d7.cadenaConPuntoDec = true;
        l.add(d7.build());
        ConnStringDraft d8 = new ConnStringDraft();
        d8.id = 8;
        d8.tipo = TipoConn.string;
        d8.nombre = "LTI/EL05";
        d8.ayuda = "EL05, LTI, Bianchetti, Gama 103, La Torre, Chacoma";
        d8.longVariable = false;
        d8.carInic = 0;
        d8.carFin = 13;
        d8.longCadena = 9;
        // LTI/EL05 and Moretti W180-T are the only profiles with estadoBinario true. Both give
        // longEstado 0 and cadenaConPuntoDec false.
        d8.estadoBinario = true;
        d8.longEstado = 0;
        d8.posEstado = 0;
        d8.mov = 3;
        d8.carMov = 0;
        d8.sig = 4;
        d8.longNeto = 6;
        d8.posNeto = 1;
        d8.longBruto = 0;
        d8.posBruto = 0;
        d8.longTara = 0;
        d8.posTara = 0;
        d8.cadenaConPuntoDec = false;
        l.add(d8.build());
        ConnStringDraft d9 = new ConnStringDraft();
        d9.id = 9;
        d9.tipo = TipoConn.string;
        d9.nombre = "Moretti W180-T";
        d9.ayuda = "";
        d9.longVariable = false;
        d9.carInic = 2;
        d9.carFin = 10;
        // Moretti: an 18-character frame with net at 4 and tare at 10, each 6 long, so the two
        // spans meet at 10 without overlapping.
        d9.longCadena = 18;
        d9.estadoBinario = true;
        d9.longEstado = 0;
        d9.posEstado = 2;
        d9.mov = 3;
        d9.carMov = 0;
        d9.sig = 1;
        d9.longNeto = 6;
        d9.posNeto = 4;
        d9.longBruto = 0;
        d9.posBruto = 0;
        d9.longTara = 6;
        d9.posTara = 10;
        d9.cadenaConPuntoDec = false;
        l.add(d9.build());
        ConnStringDraft d10 = new ConnStringDraft();
        d10.id = 10;
        d10.tipo = TipoConn.string;
        d10.nombre = "Bizerba";
        d10.ayuda = "";
        d10.longVariable = false;
        d10.carInic = 0;
        d10.carFin = 10;
        d10.longCadena = 59;
        d10.estadoBinario = false;
        d10.longEstado = 0;
        d10.posEstado = 0;
        d10.mov = 0;
        d10.carMov = 0;
        d10.sig = 0;
        // Bizerba's net span, 51 characters from position 4, ends at 55 within the 59-character
        // frame. It covers the gross span (19, 5 long) and the tare span (24, 5 long).
        d10.longNeto = 51;
        d10.posNeto = 4;
        d10.longBruto = 5;
        d10.posBruto = 19;
        d10.longTara = 5;
        d10.posTara = 24;
        d10.cadenaConPuntoDec = true;
        l.add(d10.build());
        return l;
    }

    /**
     * Public no-argument constructor for deserialization: Gson can create instances through it and
     * then fill the annotated fields without going through a draft.
     */
    public ConnStringJson() {}
}
