package ar.com.beldatec.pesar.licencia;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.lang.reflect.Type;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;

import unnamed.DeviceUtils;
import unnamed.EnumUtils;

/**
 * Estado de licenciamiento: período de prueba más las licencias importadas.
 *
 * Estados: 1 prueba vigente, 2 licenciada, 3 prueba agotada, 4 inconsistencia de fecha
 * (el reloj volvió atrás respecto del último ingreso o hay una licencia emitida en el futuro).
 *
 * Tolerancia de 10 min por saltos chicos del reloj.
 */
public final class LicenciaStore {

    private static final String PREFS = "licencia";
    private static final String KEY_DIAS_PRUEBA = "diasPrueba";
    private static final String KEY_ULTIMO_INGRESO = "ultimoIngreso";
    // Lista de tokens importados (se re-validan al cargar; solo se fía de los datos firmados).
    private static final String KEY_LICENCIAS = "licencias";
    /**
     * Seeded on the first cargarEstado call. It is reduced only on days no licence covers.
     */
    private static final int PRUEBA_DIAS = 90;

    public final int estado;
    /** Días restantes de la prueba o de las licencias, según el estado. */
    public final int diasRestantes;
    public final LocalDate vencimiento;
    public final ArrayList<SignedLicencia> licencias;

    public LicenciaStore(int estado, int diasRestantes, LocalDate vencimiento,
                         ArrayList<SignedLicencia> licencias) {
        this.estado = estado;
        this.diasRestantes = diasRestantes;
        this.vencimiento = vencimiento;
        this.licencias = licencias;
    }

    /**
     * Valida y agrega una licencia. Acepta cualquier licencia válida (firma + equipo + producto)
     * sin exigir que cubra "hoy". Devuelve 1 si se agregó, 2 si ya estaba importada y 3 a 6
     * según el motivo de rechazo de la validación.
     */
    public static synchronized int agregarLicencia(Context ctx, String token) {
        // parseLicencia leaves the rejection motive here. It is read only when parsing returns
        // null.
        final int[] motivo = new int[1];
        SignedLicencia nueva = SignedLicencia.parseLicencia(token, DeviceUtils.idEquipo(ctx), motivo);
        if (nueva == null) {
            // Motivo de rechazo de la validación -> código de resultado.
            switch (EnumUtils.ordinal(motivo[0])) {
                case 2: return 4;
                case 3: return 5;
                case 4: return 6;
                default: return 3;
            }
        }

        // Igual ID de activación Y mismo SOS => ya importada.
        for (SignedLicencia l : cargarLicencias(ctx)) {
            if (l.datos.idActivacion == nueva.datos.idActivacion
                    && l.getSos().equals(nueva.getSos())) {
                return 2;
            }
        }

        // Appends to the raw stored list, so tokens that no longer validate are kept as they were.
        List<String> lista = leerLicencias(ctx);
        lista.add(nueva.token);

        SharedPreferences.Editor editor = ctx.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        Gson mapper = new Gson();
        StringBuilder json = new StringBuilder();
        try {
            mapper.toJson(lista, lista.getClass(), mapper.newJsonWriter(Streams.writerForAppendable(json)));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        // commit writes synchronously. The class lock shared with cargarEstado stops two
        // concurrent imports from dropping each other's token.
        editor.putString(KEY_LICENCIAS, json.toString()).commit();
        return 1;
    }

    /**
     * Licencias guardadas que vuelven a validar contra este equipo, ordenadas por emisión y
     * luego por id de activación. Las que no validan se omiten.
     */
    public static ArrayList<SignedLicencia> cargarLicencias(Context ctx) {
        final ArrayList<SignedLicencia> lista = new ArrayList<>();
        final String s = DeviceUtils.idEquipo(ctx);
        final int[] motivo = new int[1];
        for (String token : leerLicencias(ctx)) {
            final SignedLicencia l = SignedLicencia.parseLicencia(token, s, motivo);
            if (l != null) {
                lista.add(l);
            }
        }
        // Sorting by issue date first is required by the expiry chaining in cargarEstado. Licences
        // issued on the same date are ordered by activation id.
        Collections.sort(lista,
                Comparator.comparing((SignedLicencia l) -> l.emision).thenComparingLong(new IdActivacionKey()));
        return lista;
    }

    public static List<String> leerLicencias(Context ctx) {
        SharedPreferences sp = ctx.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = sp.getString(KEY_LICENCIAS, null);
        // A missing value or unreadable JSON gives an empty list. The next agregarLicencia then
        // stores only the new token.
        if (json == null) return new ArrayList<>();
        try {
            Gson mapper = new Gson();
            Type tipo = new LicenciasTypeToken().getType();
            List<String> out = (List<String>) mapper.fromJson(json, TypeToken.get(tipo));
            return out != null ? out : new ArrayList<>();
        } catch (Exception ex) {
            return new ArrayList<>();
        }
    }

    public static synchronized LicenciaStore cargarEstado(Context ctx) {
        Context app = ctx.getApplicationContext();
        SharedPreferences sp = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long ahora = System.currentTimeMillis();
        LocalDate hoy = Instant.ofEpochMilli(ahora).atZone(ZoneId.systemDefault()).toLocalDate();

        // On the first run the full trial starts and now becomes the last entry.
        if (!sp.contains(KEY_DIAS_PRUEBA)) {
            sp.edit()
                    .putInt(KEY_DIAS_PRUEBA, PRUEBA_DIAS)
                    .putLong(KEY_ULTIMO_INGRESO, ahora)
                    .commit();
        }
        int dias = sp.getInt(KEY_DIAS_PRUEBA, 0);
        long lastSeen = sp.getLong(KEY_ULTIMO_INGRESO, ahora);

        // Licencias importadas, ordenadas por emisión. El vencimiento encadena los periodos:
        // una licencia emitida después de la caída anterior arranca en su emisión.
        ArrayList<SignedLicencia> lista = cargarLicencias(ctx);
        // Example: a 30-day licence issued on day 0 ends on day 30. A 30-day licence issued on day
        // 10 extends that to day 60. A 30-day licence issued on day 70 restarts there and ends on
        // day 100.
        LocalDate vencimiento = null;
        for (SignedLicencia l : lista) {
            if (vencimiento == null || l.emision.isAfter(vencimiento)) vencimiento = l.emision;
            vencimiento = vencimiento.plusDays(l.datos.dias);
        }
        // ¿Alguna licencia emitida después de hoy?
        boolean hayFutura = false;
        for (SignedLicencia l : lista) {
            if (l.emision.isAfter(hoy)) { hayFutura = true; break; }
        }

        // Tolerancia de 10 min por saltos chicos (p.ej. cambio de hora).
        if (ahora >= lastSeen - 600_000L && !hayFutura) {
            // The expiry day itself is not covered.
            boolean licenciada = vencimiento != null && hoy.isBefore(vencimiento);
            // The last entry advances even while licensed, so licensed days are never charged to
            // the trial later.
            if (ahora > lastSeen) {
                // La prueba solo se descuenta mientras ninguna licencia cubra hoy.
                if (!licenciada) {
                    // Counts calendar days. A last entry at 23:50 and a current time of 00:10 the
                    // next day charge one day.
                    long transcurridos = ChronoUnit.DAYS.between(
                            Instant.ofEpochMilli(lastSeen).atZone(ZoneId.systemDefault()).toLocalDate(),
                            hoy);
                    dias = (int) Math.max(0L, dias - transcurridos);
                }
                sp.edit()
                        .putInt(KEY_DIAS_PRUEBA, dias)
                        .putLong(KEY_ULTIMO_INGRESO, ahora)
                        .commit();
            }
            if (licenciada) {
                // The result is at least 1, because hoy is before vencimiento.
                return new LicenciaStore(2, (int) ChronoUnit.DAYS.between(hoy, vencimiento), vencimiento, lista);
            }
            return new LicenciaStore(dias <= 0 ? 3 : 1, dias, vencimiento, lista);
        }
        // El reloj volvió atrás respecto del último ingreso o hay una licencia futura.
        return new LicenciaStore(4, 0, vencimiento, lista);
    }
}
