/*
 * Room relation result that loads a Reporte together with the Balanza matched on IdBalanza and all
 * of its detail rows, each with its field description and field. Three methods flatten this graph
 * into string maps: two insertion-ordered maps for export and a HashMap with flat and dotted keys.
 * Each formats dates in the system default zone and weights with the pattern #.###. A null reporte
 * or balanza leaves its section out.
 */
package ar.com.beldatec.pesar.infrastructure.entities;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ReporteConDetalle implements Serializable {

    @Embedded
    public Reporte reporte;

    /**
     * Only IdBalanza is joined, while idBalanza2 is exported in toDictionary as a plain number.
     */
    @Relation(parentColumn = "IdBalanza", entityColumn = "IdBalanza")
    public Balanza balanza;

    /**
     * entity points Room at the ReporteDetalle table, while each row is loaded as a
     * ReporteDetalleCompleto with its nested relations.
     */
    @Relation(entity = ReporteDetalle.class, parentColumn = "IdReporte", entityColumn = "IdReporte")
    public List<ReporteDetalleCompleto> detalles;

    /**
     * Puts Ticket, Fecha, Bruto, Tara and Neto first, then one entry per detail named after its
     * description. A later detail with the same description name overwrites the earlier value but
     * keeps its original position in the LinkedHashMap.
     */
    public LinkedHashMap<String, String> getExportInformation() {
        LinkedHashMap<String, String> retorno = new LinkedHashMap<>();
        if (this.reporte != null) {
            retorno.put("Ticket", String.valueOf(this.reporte.numTicket));
            // fecha1 is rendered in the system default zone, so 0 becomes 01/01/1970 00:00:00 in a
            // UTC zone.
            retorno.put("Fecha", String.valueOf(
                    Instant.ofEpochMilli(this.reporte.fecha1)
                            .atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))
            ));
            // #.### drops trailing zeros and keeps at most three decimals, so 1250.5f prints
            // 1250.5 and 1250.0f prints 1250. Rounding is HALF_EVEN, and the decimal separator
            // follows the default locale.
            DecimalFormat fm = new DecimalFormat("#.###");
            retorno.put("Bruto", fm.format(this.reporte.bruto));
            retorno.put("Tara", fm.format(this.reporte.tara));
            retorno.put("Neto", fm.format(this.reporte.neto));
        }
        // A null detalles list leaves only the header entries.
        if (this.detalles != null) {
            for (ReporteDetalleCompleto detalle : this.detalles) {
                retorno.put(detalle.descripcionCampoConCampo.descripcionCampo.nombre, detalle.reporteDetalle.valor);
            }
        }
        return retorno;
    }

    /**
     * Uses the same header entries as the no-argument version, but the remaining columns come from
     * the given descriptions rather than the details. Each selected description therefore gets a
     * column even when this report has no value for it.
     */
    public LinkedHashMap<String, String> getExportInformation(List<DescripcionCampo> descripciones) {
        LinkedHashMap<String, String> retorno = new LinkedHashMap<>();
        if (this.reporte != null) {
            retorno.put("Ticket", String.valueOf(this.reporte.numTicket));
            retorno.put("Fecha", String.valueOf(
                    Instant.ofEpochMilli(this.reporte.fecha1)
                            .atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))
            ));
            DecimalFormat fm = new DecimalFormat("#.###");
            retorno.put("Bruto", fm.format(this.reporte.bruto));
            retorno.put("Tara", fm.format(this.reporte.tara));
            retorno.put("Neto", fm.format(this.reporte.neto));
        }
        // With a null list only the header entries are returned. The sort is stable, so
        // descriptions sharing an idCampo keep their input order.
        if (descripciones != null) {
            // Only principal descriptions, ordered by field id
            List<DescripcionCampo> selectedDescriptions = descripciones.stream()
                    .filter(d -> d.esPrincipal)
                    .sorted(Comparator.comparingLong((DescripcionCampo d) -> d.idCampo))
                    .collect(Collectors.toList());
            for (DescripcionCampo description : selectedDescriptions) {
                // An empty string, not null, is used when no detail matches, so the key is still
                // present with an empty value.
                String value = "";
                // Matches on idDescripcionCampo and takes the first detail found, skipping details
                // with a null reporteDetalle. It reads detalles directly, so detalles must be
                // non-null whenever descripciones is.
                ReporteDetalleCompleto match = this.detalles.stream().filter(d -> d.reporteDetalle != null && d.reporteDetalle.idDescripcionCampo == description.idDescripcionCampo).findFirst().orElse(null);
                if (match != null) {
                    value = match.reporteDetalle.valor;
                }
                // Keyed by description name, so two principal descriptions with the same name
                // share one entry and the later one wins.
                retorno.put(description.nombre, value);
            }
        }
        return retorno;
    }

    /**
     * Builds an unordered HashMap of display-ready strings, with reporte fields under plain keys,
     * scale fields under balanza. and detail fields under detalleN.
     */
    public Map<String, String> toDictionary() {
        Map<String, String> dict = new HashMap<>();
        if (this.reporte != null) {
            dict.put("idReporte", String.valueOf(this.reporte.idReporte));
            dict.put("numTicket", String.valueOf(this.reporte.numTicket));
            // The same instant is formatted three ways: full timestamp, date only and time only.
            ZonedDateTime zDate1 = Instant.ofEpochMilli(this.reporte.fecha1).atZone(ZoneId.systemDefault());
            String fechaCompleta = zDate1.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"));
            String fecha1 = zDate1.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            String hora1 = zDate1.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
            dict.put("fechaCompleta1", String.valueOf(fechaCompleta));
            dict.put("fecha1", String.valueOf(fecha1));
            dict.put("hora1", String.valueOf(hora1));
            String fecha2Completa = "";
            String fecha2 = "";
            String hora2 = "";
            // A fecha2 of 0 means unset, and the three fecha2 keys are still added with empty
            // strings.
            if (this.reporte.fecha2 != 0) {
                ZonedDateTime zDate2 = Instant.ofEpochMilli(this.reporte.fecha2).atZone(ZoneId.systemDefault());
                fecha2Completa = zDate2.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"));
                fecha2 = zDate2.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                hora2 = zDate2.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
            }
            dict.put("fechaCompleta2", fecha2Completa);
            dict.put("fecha2", fecha2);
            dict.put("hora2", hora2);
            // The same #.### pattern is used as in the export methods, so trailing zeros are
            // dropped and the separator follows the default locale.
            DecimalFormat fm = new DecimalFormat("#.###");
            dict.put("tara", fm.format(this.reporte.tara));
            dict.put("neto", fm.format(this.reporte.neto));
            dict.put("bruto", fm.format(this.reporte.bruto));
            // Booleans become the words Si or No here, not true or false as in
            // Balanza.toDictionary.
            dict.put("taraManual", this.reporte.taraManual ? "Si" : "No");
            dict.put("pesoManual", this.reporte.pesoManual ? "Si" : "No");
            // When bruto or tara is non-zero, mostrarBrutoTara is flex and the net label is Neto:;
            // otherwise they are none and Peso:. For example, bruto 0, tara 0 and neto 500 gives
            // none and Peso:.
            boolean hasWeightAndTare = this.reporte.tieneBrutoTara();
            dict.put("mostrarBrutoTara", hasWeightAndTare ? "flex" : "none");
            dict.put("etiquetaNeto", hasWeightAndTare ? "Neto:" : "Peso:");
            dict.put("taraManualTag", this.reporte.taraManual ? " (manual)" : "");
            dict.put("idBalanza", String.valueOf(this.reporte.idBalanza));
            dict.put("idBalanza2", String.valueOf(this.reporte.idBalanza2));
            dict.put("sentido", String.valueOf(this.reporte.sentido));
            dict.put("estado", String.valueOf(this.reporte.estado));
        }
        if (this.balanza != null) {
            dict.put("balanza.idBalanza", String.valueOf(this.balanza.idBalanza));
            dict.put("balanza.nombre", this.balanza.nombre);
            dict.put("balanza.habilitado", this.balanza.habilitado ? "Si" : "No");
            dict.put("balanza.ip", this.balanza.ip);
            dict.put("balanza.puerto", String.valueOf(this.balanza.puerto));
            // formato falls back to an empty string, while nombre and ip are stored as they are
            // and may be null.
            dict.put("balanza.formato", this.balanza.formato != null ? this.balanza.formato : "");
        }
        // Each detail needs its descripcionCampoConCampo and campo loaded, because the keys are
        // built from them.
        if (this.detalles != null) {
            for (ReporteDetalleCompleto detalle : this.detalles) {
                // Keys are built from the campo id, so campo 3 gives detalle3.valor,
                // detalle3.nombreCampo and so on. Two details under the same campo write to the
                // same keys, and the later one wins.
                dict.put("detalle" + detalle.descripcionCampoConCampo.campo.idCampo + ".idReporteDetalle", String.valueOf(detalle.reporteDetalle.idReporteDetalle));
                dict.put("detalle" + detalle.descripcionCampoConCampo.campo.idCampo + ".idReporte", String.valueOf(detalle.reporteDetalle.idReporte));
                dict.put("detalle" + detalle.descripcionCampoConCampo.campo.idCampo + ".idDescripcionCampo", String.valueOf(detalle.reporteDetalle.idDescripcionCampo));
                dict.put("detalle" + detalle.descripcionCampoConCampo.campo.idCampo + ".valor", detalle.reporteDetalle.valor);
                dict.put("detalle" + detalle.descripcionCampoConCampo.campo.idCampo + ".nombreCampo", detalle.descripcionCampoConCampo.campo.nombre);
                dict.put("detalle" + detalle.descripcionCampoConCampo.campo.idCampo + ".nombreDescripcion", detalle.descripcionCampoConCampo.descripcionCampo.nombre);
            }
        }
        return dict;
    }
}
