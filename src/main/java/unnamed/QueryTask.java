/*
 * Runs one of five parameterised reads against a database, chosen by a type code fixed at
 * construction, binding the single long argument to the query's only placeholder. Each case
 * prepares a statement, resolves column indexes by name once, steps through the rows mapping each
 * into an entity, and closes the statement in a finally block so it is released on success and on
 * exception. Cases 0, 2, 3 and the default return a list that may be empty; case 1 returns one
 * entity or null. The default case reads work records enqueued at or after a time and rebuilds
 * their constraints.
 */
package unnamed;

import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteDetalle;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class QueryTask implements DatabaseQuery {
    public final int type;
    /**
     * The one value bound to parameter 1 of whichever query the type selects: a field id, a
     * description field id, a report id or a lowest enqueue time, depending on the case.
     */
    public final long argument;

    /**
     * Takes the bound value first and the type second, the reverse of the field order.
     */
    public QueryTask(long argument, int type) {
        this.type = type;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object obj) {
        // Read once into a local because every case binds this same value.
        long argument = this.argument;
        Database database = (Database) obj;
        switch (this.type) {
            case 0: {
                // Case 0 lists every description of one field id, in whatever order the database
                // returns them, since the query has no ORDER BY.
                SqlStatement cursor = database.prepare("SELECT * FROM DescripcionCampo WHERE IdCampo = ?");
                try {
                    // Placeholder indexes start at 1, so the query's only ? is index 1.
                    cursor.bindLong(1, argument);
                    // Columns are looked up by name before the loop rather than once per row, so
                    // the mapping does not depend on the column order that SELECT * produces.
                    int idDescripcionCampoColumn = CursorUtil.columnIndex(cursor, "IdDescripcionCampo");
                    int idCampoColumn = CursorUtil.columnIndex(cursor, "IdCampo");
                    int nombreColumn = CursorUtil.columnIndex(cursor, "Nombre");
                    int tipoCodigoColumn = CursorUtil.columnIndex(cursor, "TipoCodigo");
                    int habilitadoColumn = CursorUtil.columnIndex(cursor, "Habilitado");
                    int esPrincipalColumn = CursorUtil.columnIndex(cursor, "EsPrincipal");
                    int mostrarDefectoColumn = CursorUtil.columnIndex(cursor, "MostrarDefecto");
                    ArrayList arrayList = new ArrayList();
                    // step() advances one row and returns false after the last, so a field id with
                    // no rows yields an empty list, never null.
                    while (cursor.step()) {
                        DescripcionCampo descripcionCampo = new DescripcionCampo();
                        descripcionCampo.idDescripcionCampo = cursor.getLong(idDescripcionCampoColumn);
                        descripcionCampo.idCampo = cursor.getLong(idCampoColumn);
                        // Nombre may be NULL; the check keeps a NULL column as a null field
                        // instead of reading it as text.
                        if (cursor.isNull(nombreColumn)) {
                            descripcionCampo.nombre = null;
                        } else {
                            descripcionCampo.nombre = cursor.getText(nombreColumn);
                        }
                        // TipoCodigo is read as a long and narrowed to int, so a stored value
                        // outside the int range would wrap.
                        descripcionCampo.tipoCodigo = (int) cursor.getLong(tipoCodigoColumn);
                        // Flags are stored as integers: 0 maps to false and any nonzero value,
                        // such as 1 or 2, maps to true.
                        descripcionCampo.habilitado = ((int) cursor.getLong(habilitadoColumn)) != 0;
                        descripcionCampo.esPrincipal = ((int) cursor.getLong(esPrincipalColumn)) != 0;
                        descripcionCampo.mostrarDefecto = ((int) cursor.getLong(mostrarDefectoColumn)) != 0;
                        arrayList.add(descripcionCampo);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            case 1: {
                // Case 1 fetches at most one row, the field's principal description; with no ORDER
                // BY, limit 1 keeps whichever matching row the database returns first if several
                // are marked principal.
                SqlStatement cursor = database.prepare("SELECT * FROM DescripcionCampo WHERE IdCampo = ? and esPrincipal = 1 limit 1");
                try {
                    cursor.bindLong(1, argument);
                    int idDescripcionCampoColumn = CursorUtil.columnIndex(cursor, "IdDescripcionCampo");
                    int idCampoColumn = CursorUtil.columnIndex(cursor, "IdCampo");
                    int nombreColumn = CursorUtil.columnIndex(cursor, "Nombre");
                    int tipoCodigoColumn = CursorUtil.columnIndex(cursor, "TipoCodigo");
                    int habilitadoColumn = CursorUtil.columnIndex(cursor, "Habilitado");
                    int esPrincipalColumn = CursorUtil.columnIndex(cursor, "EsPrincipal");
                    int mostrarDefectoColumn = CursorUtil.columnIndex(cursor, "MostrarDefecto");
                    // Stays null when no row matches, so the caller gets null instead of an empty
                    // entity.
                    DescripcionCampo descripcionCampo = null;
                    // A single if rather than a loop, so only the first row is mapped.
                    if (cursor.step()) {
                        descripcionCampo = new DescripcionCampo();
                        descripcionCampo.idDescripcionCampo = cursor.getLong(idDescripcionCampoColumn);
                        descripcionCampo.idCampo = cursor.getLong(idCampoColumn);
                        if (cursor.isNull(nombreColumn)) {
                            descripcionCampo.nombre = null;
                        } else {
                            descripcionCampo.nombre = cursor.getText(nombreColumn);
                        }
                        descripcionCampo.tipoCodigo = (int) cursor.getLong(tipoCodigoColumn);
                        descripcionCampo.habilitado = ((int) cursor.getLong(habilitadoColumn)) != 0;
                        descripcionCampo.esPrincipal = ((int) cursor.getLong(esPrincipalColumn)) != 0;
                        descripcionCampo.mostrarDefecto = ((int) cursor.getLong(mostrarDefectoColumn)) != 0;
                    }
                    return descripcionCampo;
                } finally {
                    cursor.close();
                }
            }
            case 2: {
                // Case 2 lists the PLU values of one description field, highest IdPlu first
                // because of the descending order.
                SqlStatement cursor = database.prepare("SELECT * FROM DescripcionPlu where IdDescripcionCampo = ? Order By IdPlu Desc");
                try {
                    cursor.bindLong(1, argument);
                    int idDescripcionPluColumn = CursorUtil.columnIndex(cursor, "IdDescripcionPlu");
                    int idPluColumn = CursorUtil.columnIndex(cursor, "IdPlu");
                    int idCampoColumn = CursorUtil.columnIndex(cursor, "IdCampo");
                    int idDescripcionCampoColumn = CursorUtil.columnIndex(cursor, "IdDescripcionCampo");
                    int valorColumn = CursorUtil.columnIndex(cursor, "valor");
                    ArrayList arrayList = new ArrayList();
                    while (cursor.step()) {
                        DescripcionPlu descripcionPlu = new DescripcionPlu();
                        descripcionPlu.idDescripcionPlu = cursor.getLong(idDescripcionPluColumn);
                        descripcionPlu.idPlu = cursor.getLong(idPluColumn);
                        descripcionPlu.idCampo = cursor.getLong(idCampoColumn);
                        descripcionPlu.idDescripcionCampo = cursor.getLong(idDescripcionCampoColumn);
                        // valor may be NULL and is then kept as a null field.
                        if (cursor.isNull(valorColumn)) {
                            descripcionPlu.valor = null;
                        } else {
                            descripcionPlu.valor = cursor.getText(valorColumn);
                        }
                        // Rows are appended in cursor order, so the list keeps the descending
                        // IdPlu order.
                        arrayList.add(descripcionPlu);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            case 3: {
                // Case 3 lists the detail rows of one report, each holding a description field id
                // and its value, in no defined order.
                SqlStatement cursor = database.prepare("SELECT * FROM ReporteDetalle WHERE idReporte = ?");
                try {
                    cursor.bindLong(1, argument);
                    int idReporteDetalleColumn = CursorUtil.columnIndex(cursor, "IdReporteDetalle");
                    int idReporteColumn = CursorUtil.columnIndex(cursor, "IdReporte");
                    int idDescripcionCampoColumn = CursorUtil.columnIndex(cursor, "IdDescripcionCampo");
                    // The detail value column is read the same nullable way as in case 2.
                    int valorColumn = CursorUtil.columnIndex(cursor, "valor");
                    ArrayList arrayList = new ArrayList();
                    while (cursor.step()) {
                        ReporteDetalle reporteDetalle = new ReporteDetalle();
                        reporteDetalle.idReporteDetalle = cursor.getLong(idReporteDetalleColumn);
                        reporteDetalle.idReporte = cursor.getLong(idReporteColumn);
                        reporteDetalle.idDescripcionCampo = cursor.getLong(idDescripcionCampoColumn);
                        if (cursor.isNull(valorColumn)) {
                            reporteDetalle.valor = null;
                        } else {
                            reporteDetalle.valor = cursor.getText(valorColumn);
                        }
                        arrayList.add(reporteDetalle);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            default: {
                // The default case, taken for any type other than 0 to 3, selects work records
                // enqueued at or after the bound time whose state code is 2, 3 or 5, most recently
                // enqueued first.
                SqlStatement cursor = database.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
                try {
                    cursor.bindLong(1, argument);
                    // All 33 column indexes are resolved before the loop; each row then reads
                    // every column and builds one constraints object and one work record from the
                    // values.
                    int idColumn = CursorUtil.columnIndex(cursor, "id");
                    int stateColumn = CursorUtil.columnIndex(cursor, "state");
                    int workerClassNameColumn = CursorUtil.columnIndex(cursor, "worker_class_name");
                    int inputMergerClassNameColumn = CursorUtil.columnIndex(cursor, "input_merger_class_name");
                    int inputColumn = CursorUtil.columnIndex(cursor, "input");
                    int outputColumn = CursorUtil.columnIndex(cursor, "output");
                    int initialDelayColumn = CursorUtil.columnIndex(cursor, "initial_delay");
                    int intervalDurationColumn = CursorUtil.columnIndex(cursor, "interval_duration");
                    int flexDurationColumn = CursorUtil.columnIndex(cursor, "flex_duration");
                    int runAttemptCountColumn = CursorUtil.columnIndex(cursor, "run_attempt_count");
                    int backoffPolicyColumn = CursorUtil.columnIndex(cursor, "backoff_policy");
                    int backoffDelayDurationColumn = CursorUtil.columnIndex(cursor, "backoff_delay_duration");
                    int lastEnqueueTimeColumn = CursorUtil.columnIndex(cursor, "last_enqueue_time");
                    int minimumRetentionDurationColumn = CursorUtil.columnIndex(cursor, "minimum_retention_duration");
                    int scheduleRequestedAtColumn = CursorUtil.columnIndex(cursor, "schedule_requested_at");
                    int runInForegroundColumn = CursorUtil.columnIndex(cursor, "run_in_foreground");
                    int outOfQuotaPolicyColumn = CursorUtil.columnIndex(cursor, "out_of_quota_policy");
                    int periodCountColumn = CursorUtil.columnIndex(cursor, "period_count");
                    int generationColumn = CursorUtil.columnIndex(cursor, "generation");
                    int nextScheduleTimeOverrideColumn = CursorUtil.columnIndex(cursor, "next_schedule_time_override");
                    int nextScheduleTimeOverrideGenerationColumn = CursorUtil.columnIndex(cursor, "next_schedule_time_override_generation");
                    int stopReasonColumn = CursorUtil.columnIndex(cursor, "stop_reason");
                    int traceTagColumn = CursorUtil.columnIndex(cursor, "trace_tag");
                    int backoffOnSystemInterruptionsColumn = CursorUtil.columnIndex(cursor, "backoff_on_system_interruptions");
                    int requiredNetworkTypeColumn = CursorUtil.columnIndex(cursor, "required_network_type");
                    int requiredNetworkRequestColumn = CursorUtil.columnIndex(cursor, "required_network_request");
                    int requiresChargingColumn = CursorUtil.columnIndex(cursor, "requires_charging");
                    int requiresDeviceIdleColumn = CursorUtil.columnIndex(cursor, "requires_device_idle");
                    int requiresBatteryNotLowColumn = CursorUtil.columnIndex(cursor, "requires_battery_not_low");
                    int requiresStorageNotLowColumn = CursorUtil.columnIndex(cursor, "requires_storage_not_low");
                    int triggerContentUpdateDelayColumn = CursorUtil.columnIndex(cursor, "trigger_content_update_delay");
                    int triggerMaxContentDelayColumn = CursorUtil.columnIndex(cursor, "trigger_max_content_delay");
                    int contentUriTriggersColumn = CursorUtil.columnIndex(cursor, "content_uri_triggers");
                    ArrayList arrayList = new ArrayList();
                    while (cursor.step()) {
                        String id = cursor.getText(idColumn);
                        // State, backoff policy, quota policy and network type are stored as
                        // integer codes and turned back into their types through the converter
                        // helpers.
                        WorkState state = WorkConverters.intToState((int) cursor.getLong(stateColumn));
                        String workerClassName = cursor.getText(workerClassNameColumn);
                        String inputMergerClassName = cursor.getText(inputMergerClassNameColumn);
                        byte[] inputBytes = cursor.getBlob(inputColumn);
                        WorkData empty = WorkData.EMPTY;
                        // Input and output are stored as byte blobs and decoded into work data by
                        // the shared helper.
                        WorkData input = CommonUtils.dataFromBytes(inputBytes);
                        WorkData output = CommonUtils.dataFromBytes(cursor.getBlob(outputColumn));
                        long initialDelay = cursor.getLong(initialDelayColumn);
                        long intervalDuration = cursor.getLong(intervalDurationColumn);
                        long flexDuration = cursor.getLong(flexDurationColumn);
                        // Count and generation columns are stored as long and narrowed to int.
                        int runAttemptCount = (int) cursor.getLong(runAttemptCountColumn);
                        BackoffKind backoffPolicy = WorkConverters.intToBackoffPolicy((int) cursor.getLong(backoffPolicyColumn));
                        long backoffDelayDuration = cursor.getLong(backoffDelayDurationColumn);
                        long lastEnqueueTime = cursor.getLong(lastEnqueueTimeColumn);
                        long minimumRetentionDuration = cursor.getLong(minimumRetentionDurationColumn);
                        long scheduleRequestedAt = cursor.getLong(scheduleRequestedAtColumn);
                        boolean runInForeground = ((int) cursor.getLong(runInForegroundColumn)) != 0;
                        QuotaPolicy outOfQuotaPolicy = WorkConverters.intToOutOfQuotaPolicy((int) cursor.getLong(outOfQuotaPolicyColumn));
                        int periodCount = (int) cursor.getLong(periodCountColumn);
                        int generation = (int) cursor.getLong(generationColumn);
                        long nextScheduleTimeOverride = cursor.getLong(nextScheduleTimeOverrideColumn);
                        int nextScheduleTimeOverrideGeneration = (int) cursor.getLong(nextScheduleTimeOverrideGenerationColumn);
                        int stopReason = (int) cursor.getLong(stopReasonColumn);
                        // trace_tag may be NULL and then stays null.
                        String traceTag = cursor.isNull(traceTagColumn) ? null : cursor.getText(traceTagColumn);
                        // backoff_on_system_interruptions is a nullable flag: NULL gives a null
                        // Boolean, 0 gives false and any other value gives true, so all three
                        // states survive the read.
                        Integer backoffValue = cursor.isNull(backoffOnSystemInterruptionsColumn) ? null : Integer.valueOf((int) cursor.getLong(backoffOnSystemInterruptionsColumn));
                        Boolean backoffOnSystemInterruptions = backoffValue != null ? Boolean.valueOf(backoffValue.intValue() != 0) : null;
                        NetworkKind requiredNetworkType = WorkConverters.intToNetworkType((int) cursor.getLong(requiredNetworkTypeColumn));
                        // The network request and the content URI triggers are decoded from blobs
                        // by the converters.
                        NetworkRequestSpec requiredNetworkRequest = WorkConverters.bytesToNetworkRequest(cursor.getBlob(requiredNetworkRequestColumn));
                        boolean requiresCharging = ((int) cursor.getLong(requiresChargingColumn)) != 0;
                        boolean requiresDeviceIdle = ((int) cursor.getLong(requiresDeviceIdleColumn)) != 0;
                        boolean requiresBatteryNotLow = ((int) cursor.getLong(requiresBatteryNotLowColumn)) != 0;
                        boolean requiresStorageNotLow = ((int) cursor.getLong(requiresStorageNotLowColumn)) != 0;
                        long triggerContentUpdateDelay = cursor.getLong(triggerContentUpdateDelayColumn);
                        long triggerMaxContentDelay = cursor.getLong(triggerMaxContentDelayColumn);
                        LinkedHashSet contentUriTriggers = WorkConverters.bytesToContentUriTriggers(cursor.getBlob(contentUriTriggersColumn));
                        // The constraint columns are gathered into one constraints object, which
                        // the record then takes alongside its other fields.
                        WorkConstraints constraints = new WorkConstraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                        arrayList.add(new WorkRecord(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally also covers an exception thrown by a converter partway
                    // through a row; the rows already collected are then not returned.
                    cursor.close();
                }
            }
        }
    }
}
