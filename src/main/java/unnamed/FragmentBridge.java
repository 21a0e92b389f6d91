/*
 * One adapter object serves many unrelated callbacks: copying typed map values, buffering and
 * parsing scale frames, batched SQL loading of related entities, codeword error correction, menu
 * and popup hover handling, fragment result delivery, drawer closing, QName lookup and insets.
 * Every method casts the single delegate field to the type it needs, so calling a method whose
 * type does not match the constructed delegate throws ClassCastException. The four SQL loaders
 * call one another in a fixed order: report details load their field descriptions, and
 * descriptions load their fields. The loaders fill caller-supplied maps in place.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.drawerlayout.widget.DrawerLayout;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampoConCampo;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteDetalle;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteDetalleCompleto;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutionException;

import javax.xml.namespace.QName;

// Shared adapter: the type held in delegate depends on the constructor used.
public class FragmentBridge implements MenuCallback, ViewAction, InsetsListener, MenuHoverListener, StateListener, ActivityResultCallback, ModelFactory, OffsetListener{
    /**
     * Public and mutable. The no-argument constructor leaves it null, so any method called before
     * it is set fails when it dereferences the cast.
     */
    public Object delegate;
    public FragmentBridge() {
    }

    /**
     * The caller passes the object that later casts expect, for example the frame reader, popup,
     * drawer layout or initializer array.
     */
    public FragmentBridge(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Selector 15 stores the database singleton's alternateDao. Any other value stores defaultDao.
     * fetchList later casts either one to QueryDao.
     */
    public FragmentBridge(Application application, int i) {
        switch (i) {
            case 15:
                this.delegate = AppDatabase.getInstance(application).alternateDao();
                break;
            default:
                this.delegate = AppDatabase.getInstance(application).defaultDao();
                break;
        }
    }

    /**
     * Selector 22 stores null, 25 the thread's QName cache and 13 a new MultiHandler. Any other
     * value stores an empty LinkedHashMap, which is what copyBundleToMap needs.
     */
    public FragmentBridge(int i) {
        switch (i) {
            case 22:
                this.delegate = null;
                break;
            case 25: {
                // One cache per thread, held softly so it can be reclaimed.
                ThreadLocal local = QNameCaches.CACHE;
                // Requires the thread-local to already hold a non-null SoftReference, because only
                // the referent is null-checked.
                QNameCache cache = (QNameCache) ((SoftReference) local.get()).get();
                // A referent that was never set, or that was cleared by the collector, is rebuilt
                // and stored for this thread only.
                if (cache == null) {
                    cache = new QNameCache();
                    local.set(new SoftReference<>(cache));
                }
                this.delegate = cache;
                break;
            }
            case 13:
                this.delegate = new MultiHandler(28, FieldTables.decoderField);
                break;
            default:
                this.delegate = new LinkedHashMap();
                break;
        }
    }

    /**
     * Copies each entry into the delegate LinkedHashMap in the source map's iteration order. A
     * later duplicate key overwrites an earlier one, and null values are stored as null. On an
     * unsupported value type it reports through Failures.fail and returns, so entries copied
     * before that one stay in the map.
     */
    public void copyBundleToMap(HashMap map){
        // Dereferencing forces a NullPointerException on a null map before any entry is copied.
        map.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // Same for keys: a null key fails here, and a non-String key has already failed at the
            // cast.
            key.getClass();
            LinkedHashMap linkedHashMap = (LinkedHashMap) this.delegate;
            Object obj = null;
            if (value != null) {
                ClassRef classRef = ClassRefs.of(value.getClass());
                // Values whose class matches one of the listed scalar, String or boxed-array types
                // skip conversion and are stored as they are.
                if (!classRef.equals(ClassRefs.of(boolean.class)) && !classRef.equals(ClassRefs.of(Byte.TYPE)) && !classRef.equals(ClassRefs.of(int.class)) && !classRef.equals(ClassRefs.of(Long.TYPE)) && !classRef.equals(ClassRefs.of(float.class)) && !classRef.equals(ClassRefs.of(double.class)) && !classRef.equals(ClassRefs.of(String.class)) && !classRef.equals(ClassRefs.of(Boolean[].class)) && !classRef.equals(ClassRefs.of(Byte[].class)) && !classRef.equals(ClassRefs.of(Integer[].class)) && !classRef.equals(ClassRefs.of(Long[].class)) && !classRef.equals(ClassRefs.of(Float[].class)) && !classRef.equals(ClassRefs.of(Double[].class)) && !classRef.equals(ClassRefs.of(String[].class))) {
                    // Primitive arrays are stored as boxed arrays.
                    if (classRef.equals(ClassRefs.of(boolean[].class))) {
                        boolean[] booleans = (boolean[]) value;
                        String text = SharedText.value;
                        Boolean[] boxedBooleans = new Boolean[booleans.length];
                        for (int i = 0; i < booleans.length; i++) {
                            boxedBooleans[i] = booleans[i];
                        }
                        value = boxedBooleans;
                    } else if (classRef.equals(ClassRefs.of(byte[].class))) {
                        byte[] bytes = (byte[]) value;
                        String text = SharedText.value;
                        Byte[] boxedBytes = new Byte[bytes.length];
                        for (int i = 0; i < bytes.length; i++) {
                            boxedBytes[i] = bytes[i];
                        }
                        value = boxedBytes;
                    } else if (classRef.equals(ClassRefs.of(int[].class))) {
                        // Each element is boxed in order, so new int[]{3, 7} is stored as an
                        // Integer[] holding 3 and 7, with the same length; an empty array becomes
                        // an empty boxed array.
                        int[] ints = (int[]) value;
                        String text = SharedText.value;
                        Integer[] boxedInts = new Integer[ints.length];
                        for (int i = 0; i < ints.length; i++) {
                            boxedInts[i] = ints[i];
                        }
                        value = boxedInts;
                    } else if (classRef.equals(ClassRefs.of(long[].class))) {
                        long[] longs = (long[]) value;
                        String text = SharedText.value;
                        Long[] boxedLongs = new Long[longs.length];
                        for (int i = 0; i < longs.length; i++) {
                            boxedLongs[i] = longs[i];
                        }
                        value = boxedLongs;
                    } else if (classRef.equals(ClassRefs.of(float[].class))) {
                        float[] floats = (float[]) value;
                        String text = SharedText.value;
                        Float[] boxedFloats = new Float[floats.length];
                        for (int i = 0; i < floats.length; i++) {
                            boxedFloats[i] = floats[i];
                        }
                        value = boxedFloats;
                    } else if (classRef.equals(ClassRefs.of(double[].class))) {
                        double[] doubles = (double[]) value;
                        String text = SharedText.value;
                        Double[] boxedDoubles = new Double[doubles.length];
                        for (int i = 0; i < doubles.length; i++) {
                            boxedDoubles[i] = doubles[i];
                        }
                        value = boxedDoubles;
                    } else {
                        // Reached for any other class, such as a list or a nested map.
                        Failures.fail("Key ", key, " has invalid type ", classRef);
                        return;
                    }
                }
                obj = value;
            }
            linkedHashMap.put(key, obj);
        }
    }

    /**
     * When resetState is true, only the reader is cleared, and neither the observer nor the
     * listener hears of it. When it is false, an empty ScaleReading is posted to the observer's
     * state if an observer exists. If success is also true, the listener is notified after that
     * post.
     */
    public void updateState(boolean resetState, boolean success) {
        FrameReader reader  = (FrameReader) this.delegate;
        if (resetState) {
            reader.clear();
        }
        if (!resetState) {
            MultiHandler observer = (MultiHandler) reader.observer;
            if (observer != null){
                ((StatusHolder) observer.target).state.post(new ScaleReading());
            }
        }
        if (!resetState && success) {
            ((Notifier) reader.listener).notifyChange();
        }
    }

    /**
     * Appends incoming bytes to the reader's fixed buffer and parses frames from it. If any frame
     * parsed, it reports the last one and restarts a timeout. Parsing and buffer edits happen
     * under the buffer's lock; reporting and timer work happen after the lock is released.
     */
    public void processIncomingBytes(byte[] data) {
        FrameReader reader = (FrameReader) this.delegate;

        ParsedFrame frame  = null;
        // Holding the buffer's monitor serializes the copy, the count update and parsing between
        // concurrent callers that lock the same buffer.
        synchronized (reader.buffer) {
            // Keep only the newest 512 bytes of oversized input; drop the buffer when it would overflow.
            if (data.length >= 1024) {
                reader.clear();
                // For a 1500-byte input, the range runs from 988 to 1500, so bytes 988 through
                // 1499 are kept.
                data = Arrays.copyOfRange(data, data.length - 512, data.length);
            } else if (((BufferCursor) reader.position).count + data.length > 1024) {
                reader.clear();
            }
            System.arraycopy(data, 0, reader.buffer, ((BufferCursor) reader.position).count, data.length);
            ((BufferCursor) reader.position).count += data.length;
            // At most 32 parse attempts per call bound the work done while holding the lock. Each
            // successful parse replaces frame, so only the last frame of the batch is reported.
            for (int i = 0; i < 32; i++) {
                int countBefore = ((BufferCursor) reader.position).count;
                // An empty buffer ends the loop early.
                if (countBefore <= 0) {
                    break;
                }
                ParsedFrame candidate = new ParsedFrame();
                if (FrameParser.parseFrame((byte[]) reader.buffer, (BufferCursor) reader.position, (FrameFormat) reader.format, candidate)) {
                    frame = candidate;
                } else if (((BufferCursor) reader.position).count == countBefore && !reader.advance()) {
                    break;
                }
            }
        }
        if (frame != null) {
            reader = (FrameReader) this.delegate;
            MultiHandler observer = (MultiHandler) reader.observer;
            if (observer != null) {
                // The boolean before the text is true when either format option is nonzero.
                ScaleReading reading = new ScaleReading(true, frame.valid, frame.stable, frame.value, frame.unit, ((FrameFormat) reader.format).primaryOption != 0 || ((FrameFormat) reader.format).secondaryOption != 0, frame.text);
                ((StatusHolder) observer.target).state.post(reading);
            }
            // The old timer is cancelled and purged before it is replaced, so only one timeout is
            // pending. Each reported frame pushes the TimeoutTask 10000 ms (10 s) past the latest
            // frame.
            Timer timer = (Timer) reader.timeoutTimer;
            if (timer != null) {
                timer.cancel();
                ((Timer) reader.timeoutTimer).purge();
                reader.timeoutTimer = null;
            }
            Timer timer2 = new Timer();
            reader.timeoutTimer = timer2;
            timer2.schedule(new TimeoutTask(reader), 10000);
        }
    }

    /**
     * The running check and the send happen under the worker's lock, so holders of that same lock
     * cannot interleave between them. When the worker is not running, no message is sent.
     */
    public void sendPendingMessage() {
        synchronized (((TransferWorker) this.delegate).lock) {
          if (((TransferWorker) this.delegate).running) {
              ((TransferWorker) this.delegate).handler.obtainMessage(R.id.writefile).sendToTarget();
          }
          return;
        }
    }

    public void onRefresh() {
       ((RefreshablePage) this.delegate).content.refresh();
    }

    /**
     * The map arrives keyed by the wanted ids. Each key found in the Balanza table has its value
     * replaced by a loaded entity, and keys with no row keep their prior value. An empty map does
     * nothing.
     */
    public void loadBalanzas(Database connection, LongSparseMap balanzasById) {
        try {
            if (balanzasById.isEmpty()) {
                return;
            }
            // Above 999 keys, the map goes to DomUtil.fetchInChunks with a RelationFetcher tagged
            // 0, so no single IN list carries more than 999 bound parameters.
            if (balanzasById.size() > 999) {
                DomUtil.fetchInChunks(balanzasById, false, new RelationFetcher(this, connection, 0));
                return;
            }
            StringBuilder query = SqlText.builder("SELECT `IdBalanza`,`Nombre`,`Habilitado`,`Ip`,`Puerto`,`Formato` FROM `Balanza` WHERE `IdBalanza` IN (");
            int count = balanzasById.size();
            DomUtil.appendPlaceholders(query, count);
            query.append(")");
            SqlStatement statement = connection.prepare(query.toString());
            // SQL parameters are 1-based, so key index 0 binds to parameter 1, and so on, one
            // placeholder per key.
            int i = 1;
            for (int index = 0; index < balanzasById.size(); index++) {
                statement.bindLong(i, balanzasById.keyAt(index));
                i = i + 1;
            }
            try {
                int keyIndex = CursorUtil.columnIndexOf(statement, "IdBalanza");
                // A missing key column returns with values unchanged. The finally block still
                // closes the statement.
                if (keyIndex == -1) {
                    return;
                }
                while (statement.step()) {
                    long key = statement.getLong(keyIndex);
                    // Rows are matched to map keys, and columns are read by their position in the
                    // SELECT list. Text columns honor SQL NULL, and the flag column becomes true
                    // for any nonzero value.
                    if (balanzasById.containsKey(key)) {
                        Balanza balanza = new Balanza();
                        balanza.idBalanza = statement.getLong(0);
                        if (statement.isNull(1)) {
                            balanza.nombre = null;
                        } else {
                            balanza.nombre = statement.getText(1);
                        }
                        balanza.habilitado = ((int) statement.getLong(2)) != 0;
                        if (statement.isNull(3)) {
                            balanza.ip = null;
                        } else {
                            balanza.ip = statement.getText(3);
                        }
                        balanza.puerto = (int) statement.getLong(4);
                        if (statement.isNull(5)) {
                            balanza.formato = null;
                        } else {
                            balanza.formato = statement.getText(5);
                        }
                        balanzasById.put(key, balanza);
                    }
                }
            } finally {
                statement.close();
            }
        } catch (Throwable throwable) {

            // Rethrows the original throwable unwrapped; the generic cast lets checked exceptions
            // pass without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The map is keyed by report id, and each value must already be an ArrayList supplied by the
     * caller. Rows for a key without a list are skipped. A second pass appends one
     * ReporteDetalleCompleto per detail row to its report's list.
     */
    public void loadReporteDetalles(Database connection, LongSparseMap detallesById) {
        try {
            if (detallesById.isEmpty()) {
                return;
            }
            // The chunked path passes true here, unlike the other three loaders.
            if (detallesById.size() > 999) {
                DomUtil.fetchInChunks(detallesById, true, new RelationFetcher(this, connection, 1));
                return;
            }
            StringBuilder query = SqlText.builder("SELECT `IdReporteDetalle`,`IdReporte`,`IdDescripcionCampo`,`valor` FROM `ReporteDetalle` WHERE `IdReporte` IN (");
            int count = detallesById.size();
            DomUtil.appendPlaceholders(query, count);
            query.append(")");
            SqlStatement statement = connection.prepare(query.toString());
            int i = 1;
            for (int index = 0; index < detallesById.size(); index++) {
                statement.bindLong(i, detallesById.keyAt(index));
                i = i + 1;
            }
            try {
                int keyIndex = CursorUtil.columnIndexOf(statement, "IdReporte");
                if (keyIndex == -1) {
                    return;
                }
                // First pass: gather the distinct description ids referenced by the rows, each
                // with a null placeholder value.
                LongSparseMap descripcionesById = new LongSparseMap();
                while (statement.step()) {
                    Long descripcionId;
                    if (statement.isNull(2)) {
                        descripcionId = null;
                    } else {
                        descripcionId = statement.getLong(2);
                    }
                    if (descripcionId != null) {
                        descripcionesById.put(descripcionId.longValue(), null);
                    }
                }
                // Resetting reruns the same bound query. loadDescripcionCampos must fill the
                // placeholders before the second pass reads them; otherwise every lookup would
                // return null.
                statement.reset();
                loadDescripcionCampos(connection, descripcionesById);
                while (statement.step()) {
                    ArrayList detalles = (ArrayList) detallesById.get(statement.getLong(keyIndex));
                    if (detalles != null) {
                        ReporteDetalle reporteDetalle = null;
                        // The entity is built only when at least one column is non-null. An
                        // all-null row still adds a wrapper, with a null detail.
                        if (!statement.isNull(0) || !statement.isNull(1) || !statement.isNull(2) || !statement.isNull(3)) {
                            reporteDetalle = new ReporteDetalle();
                            reporteDetalle.idReporteDetalle = statement.getLong(0);
                            reporteDetalle.idReporte = statement.getLong(1);
                            reporteDetalle.idDescripcionCampo = statement.getLong(2);
                            if (statement.isNull(3)) {
                                reporteDetalle.valor = null;
                            } else {
                                reporteDetalle.valor = statement.getText(3);
                            }
                        }
                        Long descripcionId;
                        if (statement.isNull(2)) {
                            descripcionId = null;
                        } else {
                            descripcionId = statement.getLong(2);
                        }
                        ReporteDetalleCompleto completo = new ReporteDetalleCompleto();
                        completo.reporteDetalle = reporteDetalle;
                        // An id that matched no description row keeps its null placeholder, so the
                        // wrapper gets null.
                        completo.descripcionCampoConCampo = descripcionId != null ? (DescripcionCampoConCampo) descripcionesById.get(descripcionId.longValue()) : null;
                        detalles.add(completo);
                    }
                }
            } finally {
                statement.close();
            }
        } catch (Throwable throwable) {

            throw sneakyThrow(throwable);
        }
    }

    /**
     * Follows the same two-pass pattern one level down: it gathers field ids, loads them through
     * loadCampos, then replaces each requested description key with a DescripcionCampoConCampo
     * pairing the description and its field.
     */
    public void loadDescripcionCampos(Database connection, LongSparseMap descripcionesById) {
        try {
            if (descripcionesById.isEmpty()) {
                return;
            }
            if (descripcionesById.size() > 999) {
                DomUtil.fetchInChunks(descripcionesById, false, new RelationFetcher(this, connection, 2));
                return;
            }
            StringBuilder query = SqlText.builder("SELECT `IdDescripcionCampo`,`IdCampo`,`Nombre`,`TipoCodigo`,`Habilitado`,`EsPrincipal`,`MostrarDefecto` FROM `DescripcionCampo` WHERE `IdDescripcionCampo` IN (");
            int count = descripcionesById.size();
            DomUtil.appendPlaceholders(query, count);
            query.append(")");
            SqlStatement statement = connection.prepare(query.toString());
            int i = 1;
            for (int index = 0; index < descripcionesById.size(); index++) {
                statement.bindLong(i, descripcionesById.keyAt(index));
                i = i + 1;
            }
            try {
                int keyIndex = CursorUtil.columnIndexOf(statement, "IdDescripcionCampo");
                if (keyIndex == -1) {
                    return;
                }
                LongSparseMap camposById = new LongSparseMap();
                while (statement.step()) {
                    Long campoId;
                    if (statement.isNull(1)) {
                        campoId = null;
                    } else {
                        campoId = statement.getLong(1);
                    }
                    if (campoId != null) {
                        camposById.put(campoId.longValue(), null);
                    }
                }
                statement.reset();
                loadCampos(connection, camposById);
                while (statement.step()) {
                    long key = statement.getLong(keyIndex);
                    if (descripcionesById.containsKey(key)) {
                        DescripcionCampo descripcionCampo = null;
                        // As with report details, the description object is built only if at least
                        // one of its seven columns is non-null.
                        if (!statement.isNull(0) || !statement.isNull(1) || !statement.isNull(2) || !statement.isNull(3) || !statement.isNull(4) || !statement.isNull(5) || !statement.isNull(6)) {
                            descripcionCampo = new DescripcionCampo();
                            descripcionCampo.idDescripcionCampo = statement.getLong(0);
                            descripcionCampo.idCampo = statement.getLong(1);
                            if (statement.isNull(2)) {
                                descripcionCampo.nombre = null;
                            } else {
                                descripcionCampo.nombre = statement.getText(2);
                            }
                            descripcionCampo.tipoCodigo = (int) statement.getLong(3);
                            descripcionCampo.habilitado = ((int) statement.getLong(4)) != 0;
                            descripcionCampo.esPrincipal = ((int) statement.getLong(5)) != 0;
                            descripcionCampo.mostrarDefecto = ((int) statement.getLong(6)) != 0;
                        }
                        Long campoId;
                        if (statement.isNull(1)) {
                            campoId = null;
                        } else {
                            campoId = statement.getLong(1);
                        }
                        DescripcionCampoConCampo descripcionCampoConCampo = new DescripcionCampoConCampo();
                        descripcionCampoConCampo.descripcionCampo = descripcionCampo;
                        descripcionCampoConCampo.campo = campoId != null ? (Campo) camposById.get(campoId.longValue()) : null;
                        descripcionesById.put(key, descripcionCampoConCampo);
                    }
                }
            } finally {
                statement.close();
            }
        } catch (Throwable throwable) {

            throw sneakyThrow(throwable);
        }
    }

    /**
     * This is the leaf of the chain and loads no further relations. Each requested field id found
     * in the Campo table is replaced by a Campo built from the row's five columns.
     */
    public void loadCampos(Database connection, LongSparseMap camposById) {
        try {
            if (camposById.isEmpty()) {
                return;
            }
            if (camposById.size() > 999) {
                DomUtil.fetchInChunks(camposById, false, new RelationFetcher(this, connection, 3));
                return;
            }
            StringBuilder query = SqlText.builder("SELECT `IdCampo`,`Nombre`,`Habilitado`,`Obligatorio`,`AutoBorrado` FROM `Campo` WHERE `IdCampo` IN (");
            int count = camposById.size();
            DomUtil.appendPlaceholders(query, count);
            query.append(")");
            SqlStatement statement = connection.prepare(query.toString());
            int i = 1;
            for (int index = 0; index < camposById.size(); index++) {
                statement.bindLong(i, camposById.keyAt(index));
                i = i + 1;
            }
            try {
                int keyIndex = CursorUtil.columnIndexOf(statement, "IdCampo");
                if (keyIndex == -1) {
                    return;
                }
                while (statement.step()) {
                    long key = statement.getLong(keyIndex);
                    if (camposById.containsKey(key)) {
                        Campo campo = new Campo();
                        campo.idCampo = statement.getLong(0);
                        if (statement.isNull(1)) {
                            campo.nombre = null;
                        } else {
                            campo.nombre = statement.getText(1);
                        }
                        campo.habilitado = ((int) statement.getLong(2)) != 0;
                        campo.obligatorio = ((int) statement.getLong(3)) != 0;
                        campo.autoBorrado = ((int) statement.getLong(4)) != 0;
                        camposById.put(key, campo);
                    }
                }
            } finally {
                statement.close();
            }
        } catch (Throwable throwable) {

            throw sneakyThrow(throwable);
        }
    }

    // Mode 0 uses every codeword; otherwise only every other one, starting at index mode - 1.
    public int correctErrors(byte[] codewords, int start, int dataCount, int ecCount, int mode) throws ChecksumFailure {
        // For example, with dataCount 10, ecCount 6 and mode 2, total is 16 and divisor is 2. The
        // odd indices 1 through 15 fill the eight values, and decode gets 3 check codewords.
        int total = dataCount + ecCount;
        int divisor;
        if (mode == 0) {
            divisor = 1;
        } else {
            divisor = 2;
        }
        int[] values = new int[total / divisor];
        for (int i = 0; i < total; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                values[i / divisor] = codewords[i + start] & 0xff;
            }
        }
        int corrected;
        try {
            // The decoder corrects values in place. Its return value is passed back unchanged, and
            // its DecodeFailure becomes the shared ChecksumFailure.
            corrected = ((MultiHandler) this.delegate).decode(values, ecCount / divisor);
        } catch (DecodeFailure failure) {
            throw ChecksumFailure.instance();
        }
        // Only data positions are written back. In the example, the odd indices below 10, that is
        // 1, 3, 5, 7 and 9, receive values[0] through values[4], and the check positions keep
        // their received bytes.
        for (int i = 0; i < dataCount; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewords[i + start] = (byte) values[i / divisor];
            }
        }
        return corrected;
    }

    public List fetchList() throws InterruptedException, ExecutionException {
        // Submits a DaoTask to the database write executor and blocks the calling thread until it
        // finishes. A failure inside the task arrives as ExecutionException.
        return (List) AppDatabase.databaseWriteExecutor.submit(new DaoTask(1, (QueryDao) this.delegate)).get();
    }

    /**
     * postTransition posts hover runnables with the menu as their token, so this removes only that
     * menu's pending runnables.
     */
    @Override
    public void cancelPendingCallbacks(MenuModel menu, MenuItem menuItem) {
        ((CascadingPopup) this.delegate).hoverHandler.removeCallbacksAndMessages(menu);
    }

    /**
     * Searches a copy of the initializer array for the first entry whose class matches the
     * requested model class, so with duplicate entries the first one wins. That entry's query
     * builds the model from extras. No match, or a null model, raises IllegalArgumentException
     * naming the class.
     */
    @Override
    public ScreenModel create(Class modelClass, CreationParams extras) {
        ModelInitializer match;
        ClassRef classRef = ClassRefs.of(modelClass);
        ModelInitializer[] initializers = (ModelInitializer[]) this.delegate;
        ModelInitializer[] initializersCopy = (ModelInitializer[]) Arrays.copyOf(initializers, initializers.length);
        int length = initializersCopy.length;
        int i = 0;
        while (true) {
            match = null;
            if (i >= length) {
                break;
            }
            ModelInitializer initializer = initializersCopy[i];
            if (initializer.database.equals(classRef)) {
                match = initializer;
                break;
            }
            i++;
        }
        ScreenModel model = null;
        if (match != null) {
            model = (ScreenModel) match.query.invoke(extras);
        }
        if (model != null) {
            return model;
        }
        String message = "No initializer set for given class " + classRef.qualifiedName();
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * The three page callbacks below accept their events and ignore them.
     */
    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onPositionSelected(int position) {
    }

    @Override
    public void onPositionOffset(int position, float offset) {
    }

    /**
     * A menu other than the host's own is treated as a submenu. Its item id is recorded, and the
     * parent callback decides the result; with no parent, or for the host's own menu, the result
     * is false.
     */
    @Override
    public boolean openSubMenu(MenuModel menu) {
        ActionMenuHost host = (ActionMenuHost) this.delegate;
        if (menu != host.menu) {
            host.openSubMenuId = ((SubMenuModel) menu).item.itemId;
            MenuCallback parent = ((ActionMenuHost) this.delegate).callback;
            if (parent != null) {
                return parent.openSubMenu(menu);
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResultData result = (ActivityResultData) obj;
        FragmentHost host = (FragmentHost) this.delegate;
        // pollLast takes the most recent launch, so results are matched to launches in last-in,
        // first-out order. An empty record deque logs a warning and drops the result.
        LaunchRecord record = (LaunchRecord) host.launchedFragments.pollLast();
        if (record == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String who = record.who;
        int requestCode = record.requestCode;
        HostedFragment fragment = host.fragmentStore.findByWho(who);
        // By this point the record has already been removed, so a result for an unknown fragment
        // is logged and then lost.
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        fragment.deliverResult(requestCode, result.resultCode, result.data);
    }

    @Override
    public boolean closeDrawer(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.delegate;
        // The drawer closes with animation only when it is open and not locked open. The return
        // value tells the caller whether a close was started.
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            drawerLayout.closeDrawer(view, true);
            return true;
        }
        return false;
    }

    public QName qualifiedName(String namespaceUri, String localPart) {
        // Always asks the cache for the empty prefix, so names differing only in prefix share one
        // cache lookup.
        return ((QNameCache) this.delegate).get(namespaceUri, localPart, "");
    }

    @Override
    public InsetsOwner applyInsets(View view, InsetsOwner InsetsOwner) {
        // Copies the left, top and right insets into the target before refreshing it. The incoming
        // insets object is returned as it is.
        InsetTarget target = (InsetTarget) this.delegate;
        target.insetLeft = InsetsOwner.left();
        target.insetTop = InsetsOwner.top();
        target.insetRight = InsetsOwner.right();
        target.refreshInsets();
        return InsetsOwner;
    }

    @Override
    public void forwardFragmentEvent(MenuModel menu, boolean allMenusClosing) {
        // A submenu first closes the root of its parent chain, passing false, before the event
        // goes to the parent callback, if there is one.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.rootMenu().close(false);
        }
        MenuCallback parent = ((ActionMenuHost) this.delegate).callback;
        if (parent != null) {
            parent.forwardFragmentEvent(menu, allMenusClosing);
        }
    }

    @Override
    public void postTransition(MenuModel menu, MenuEntry item) {
        ShownMenuInfo nextInfo;
        CascadingPopup popup = (CascadingPopup) this.delegate;
        Handler handler = popup.hoverHandler;
        // A null token clears every pending hover callback and message, not just this menu's.
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((ShownMenuInfo) showingMenus.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        // A menu that is not in the showing list gets no hover runnable.
        if (i == -1) {
            return;
        }
        int nextIndex = i + 1;
        if (nextIndex < showingMenus.size()) {
            nextInfo = (ShownMenuInfo) showingMenus.get(nextIndex);
        } else {
            nextInfo = null;
        }
        // The runnable gets the next menu in the cascade, or null when this menu is the last one
        // shown. It runs 200 ms from now and carries the menu as its token, so
        // cancelPendingCallbacks can remove it.
        handler.postAtTime(new HoverRunnable(this, nextInfo, item, menu), menu, SystemClock.uptimeMillis() + 200);
    }

    /**
     * Relies on generic erasure: the cast is unchecked, so any throwable leaves without being
     * wrapped. Callers write throw before the call only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
