/*
 * Runs one of many unrelated one-argument jobs behind DatabaseQuery.apply, picked by the kind
 * fixed when the instance is built. The database branches prepare a query on the Database argument
 * and turn each result row into a Balanza, Campo or DescripcionCampo entity, or into a plain
 * column value, closing the statement when done. The other branches unwrap a Context, walk
 * GraphNode parents and start nodes, read a controller from a View tag, format a map entry, or
 * create a model object. The caller must pass an argument of the type the chosen branch casts to.
 * Every exception reaches the caller unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public final class MultiQueryFunction implements DatabaseQuery {
    /**
     * No range check is made. Any value other than 0 to 28, including negatives, falls to the
     * default branch, which treats obj as a SqlStatement.
     */
    public final int kind;

    // Always selects case 25.
    public MultiQueryFunction(SelectorTag tag) {
        this.kind = 25;
    }

    public MultiQueryFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // The try covers the whole switch, so any Throwable goes through sneakyThrow unchanged.
        // This includes a ClassCastException from an argument of the wrong type and the exception
        // thrown on purpose by case 25.
        try {
            switch (this.kind) {
                case 0: {
                    Context context = (Context) obj;
                    // Unwraps only one layer. An Activity is a ContextWrapper, so it gives its
                    // base context, while a Context that is not a wrapper gives null. Cases 14 and
                    // 19 compute the same result.
                    return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
                }
                case 1: {
                    // Reads only enabled scales (Habilitado = 1). With no ORDER BY, the row order
                    // is left to the database.
                    SqlStatement cursor = ((Database) obj).prepare("SELECT * FROM Balanza Where Habilitado = 1");
                    try {
                        // Each column index is looked up by name once, before stepping. Every row
                        // then reuses it, and the column order of SELECT * does not matter.
                        int idBalanzaIndex = CursorUtil.getColumnIndex(cursor, "IdBalanza");
                        int nombreIndex = CursorUtil.getColumnIndex(cursor, "Nombre");
                        int habilitadoIndex = CursorUtil.getColumnIndex(cursor, "Habilitado");
                        int ipIndex = CursorUtil.getColumnIndex(cursor, "Ip");
                        int puertoIndex = CursorUtil.getColumnIndex(cursor, "Puerto");
                        int formatoIndex = CursorUtil.getColumnIndex(cursor, "Formato");
                        ArrayList list = new ArrayList();
                        // Each step moves to the next row and returns false after the last one. An
                        // empty table gives an empty list.
                        while (cursor.step()) {
                            Balanza balanza = new Balanza();
                            balanza.idBalanza = cursor.getLong(idBalanzaIndex);
                            // Only Nombre, Ip and Formato go through isNull, so a SQL NULL in
                            // those columns is stored as a Java null.
                            if (cursor.isNull(nombreIndex)) {
                                balanza.nombre = null;
                            } else {
                                balanza.nombre = cursor.getText(nombreIndex);
                            }
                            // Flags are stored as integers and any nonzero value counts as true: 1
                            // or 2 give true, 0 gives false. The cast to int keeps only the low 32
                            // bits, so 4294967296 becomes 0 and reads as false.
                            balanza.habilitado = ((int) cursor.getLong(habilitadoIndex)) != 0;
                            if (cursor.isNull(ipIndex)) {
                                balanza.ip = null;
                            } else {
                                balanza.ip = cursor.getText(ipIndex);
                            }
                            // The port is narrowed to int by a cast. A stored 8080 stays 8080.
                            balanza.puerto = (int) cursor.getLong(puertoIndex);
                            if (cursor.isNull(formatoIndex)) {
                                balanza.formato = null;
                            } else {
                                balanza.formato = cursor.getText(formatoIndex);
                            }
                            list.add(balanza);
                        }
                        // The list is built before the finally block closes the statement and is
                        // not affected by the close.
                        return list;
                    } finally {
                        // Runs both after a normal return and when a getter throws, so the
                        // statement is closed on every path.
                        cursor.close();
                    }
                }
                case 2: {
                    // Uses the same row mapping as case 1 but without the Habilitado filter, so
                    // disabled scales are included.
                    SqlStatement cursor = ((Database) obj).prepare("SELECT * FROM Balanza");
                    try {
                        int idBalanzaIndex = CursorUtil.getColumnIndex(cursor, "IdBalanza");
                        int nombreIndex = CursorUtil.getColumnIndex(cursor, "Nombre");
                        int habilitadoIndex = CursorUtil.getColumnIndex(cursor, "Habilitado");
                        int ipIndex = CursorUtil.getColumnIndex(cursor, "Ip");
                        int puertoIndex = CursorUtil.getColumnIndex(cursor, "Puerto");
                        int formatoIndex = CursorUtil.getColumnIndex(cursor, "Formato");
                        ArrayList list = new ArrayList();
                        while (cursor.step()) {
                            Balanza balanza = new Balanza();
                            balanza.idBalanza = cursor.getLong(idBalanzaIndex);
                            if (cursor.isNull(nombreIndex)) {
                                balanza.nombre = null;
                            } else {
                                balanza.nombre = cursor.getText(nombreIndex);
                            }
                            balanza.habilitado = ((int) cursor.getLong(habilitadoIndex)) != 0;
                            if (cursor.isNull(ipIndex)) {
                                balanza.ip = null;
                            } else {
                                balanza.ip = cursor.getText(ipIndex);
                            }
                            balanza.puerto = (int) cursor.getLong(puertoIndex);
                            if (cursor.isNull(formatoIndex)) {
                                balanza.formato = null;
                            } else {
                                balanza.formato = cursor.getText(formatoIndex);
                            }
                            list.add(balanza);
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                case 3: {
                    // Reads only enabled fields, in ascending IdCampo order. Obligatorio and
                    // AutoBorrado use the same nonzero-is-true rule as Habilitado.
                    SqlStatement cursor = ((Database) obj).prepare("SELECT * FROM Campo Where Habilitado = 1 order by IdCampo Asc");
                    try {
                        int idCampoIndex = CursorUtil.getColumnIndex(cursor, "IdCampo");
                        int nombreIndex = CursorUtil.getColumnIndex(cursor, "Nombre");
                        int habilitadoIndex = CursorUtil.getColumnIndex(cursor, "Habilitado");
                        int obligatorioIndex = CursorUtil.getColumnIndex(cursor, "Obligatorio");
                        int autoBorradoIndex = CursorUtil.getColumnIndex(cursor, "AutoBorrado");
                        ArrayList list = new ArrayList();
                        while (cursor.step()) {
                            Campo campo = new Campo();
                            campo.idCampo = cursor.getLong(idCampoIndex);
                            if (cursor.isNull(nombreIndex)) {
                                campo.nombre = null;
                            } else {
                                campo.nombre = cursor.getText(nombreIndex);
                            }
                            campo.habilitado = ((int) cursor.getLong(habilitadoIndex)) != 0;
                            campo.obligatorio = ((int) cursor.getLong(obligatorioIndex)) != 0;
                            campo.autoBorrado = ((int) cursor.getLong(autoBorradoIndex)) != 0;
                            list.add(campo);
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                case 4: {
                    // Reads all fields, disabled ones included, in ascending IdCampo order.
                    SqlStatement cursor = ((Database) obj).prepare("SELECT * FROM Campo order by IdCampo Asc");
                    try {
                        int idCampoIndex = CursorUtil.getColumnIndex(cursor, "IdCampo");
                        int nombreIndex = CursorUtil.getColumnIndex(cursor, "Nombre");
                        int habilitadoIndex = CursorUtil.getColumnIndex(cursor, "Habilitado");
                        int obligatorioIndex = CursorUtil.getColumnIndex(cursor, "Obligatorio");
                        int autoBorradoIndex = CursorUtil.getColumnIndex(cursor, "AutoBorrado");
                        ArrayList list = new ArrayList();
                        while (cursor.step()) {
                            Campo campo = new Campo();
                            campo.idCampo = cursor.getLong(idCampoIndex);
                            if (cursor.isNull(nombreIndex)) {
                                campo.nombre = null;
                            } else {
                                campo.nombre = cursor.getText(nombreIndex);
                            }
                            campo.habilitado = ((int) cursor.getLong(habilitadoIndex)) != 0;
                            campo.obligatorio = ((int) cursor.getLong(obligatorioIndex)) != 0;
                            campo.autoBorrado = ((int) cursor.getLong(autoBorradoIndex)) != 0;
                            list.add(campo);
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                case 5: {
                    // Uses the same query and mapping as case 4, so the two kinds give equal
                    // lists.
                    SqlStatement cursor = ((Database) obj).prepare("SELECT * FROM Campo order by IdCampo Asc");
                    try {
                        int idCampoIndex = CursorUtil.getColumnIndex(cursor, "IdCampo");
                        int nombreIndex = CursorUtil.getColumnIndex(cursor, "Nombre");
                        int habilitadoIndex = CursorUtil.getColumnIndex(cursor, "Habilitado");
                        int obligatorioIndex = CursorUtil.getColumnIndex(cursor, "Obligatorio");
                        int autoBorradoIndex = CursorUtil.getColumnIndex(cursor, "AutoBorrado");
                        ArrayList list = new ArrayList();
                        while (cursor.step()) {
                            Campo campo = new Campo();
                            campo.idCampo = cursor.getLong(idCampoIndex);
                            if (cursor.isNull(nombreIndex)) {
                                campo.nombre = null;
                            } else {
                                campo.nombre = cursor.getText(nombreIndex);
                            }
                            campo.habilitado = ((int) cursor.getLong(habilitadoIndex)) != 0;
                            campo.obligatorio = ((int) cursor.getLong(obligatorioIndex)) != 0;
                            campo.autoBorrado = ((int) cursor.getLong(autoBorradoIndex)) != 0;
                            list.add(campo);
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                case 6: {
                    ContextElement element = (ContextElement) obj;
                    // Returns the element only when it is a CoroutineDispatcherBase; any other
                    // element gives null.
                    return element instanceof CoroutineDispatcherBase ? (CoroutineDispatcherBase) element : null;
                }
                case 7: {
                    Map.Entry entry = (Map.Entry) obj;
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    // Builds "key : value". For an entry ("ids", new Object[]{1, 2}), the result
                    // is "ids : [1, 2]". The key is cast to String, so a key of any other type
                    // throws ClassCastException.
                    StringBuilder builder = StringBuilderUtil.create(key, " : ");
                    Object shown;
                    // Only Object[] values are expanded. A primitive array such as int[] is not an
                    // Object[], so it is appended in its default Object.toString form.
                    if (value instanceof Object[]) {
                        String arrays = Arrays.toString((Object[]) value);
                        shown = arrays;
                    } else {
                        shown = value;
                    }
                    builder.append(shown);
                    return builder.toString();
                }
                case 8: {
                    // Reads descriptions that are both enabled and principal, in ascending
                    // IdDescripcionCampo order.
                    SqlStatement cursor = ((Database) obj).prepare("SELECT * FROM DescripcionCampo Where Habilitado = 1 and esPrincipal = 1 order by IdDescripcionCampo Asc");
                    try {
                        int idDescripcionCampoIndex = CursorUtil.getColumnIndex(cursor, "IdDescripcionCampo");
                        int idCampoIndex = CursorUtil.getColumnIndex(cursor, "IdCampo");
                        int nombreIndex = CursorUtil.getColumnIndex(cursor, "Nombre");
                        int tipoCodigoIndex = CursorUtil.getColumnIndex(cursor, "TipoCodigo");
                        int habilitadoIndex = CursorUtil.getColumnIndex(cursor, "Habilitado");
                        int esPrincipalIndex = CursorUtil.getColumnIndex(cursor, "EsPrincipal");
                        int mostrarDefectoIndex = CursorUtil.getColumnIndex(cursor, "MostrarDefecto");
                        ArrayList list = new ArrayList();
                        while (cursor.step()) {
                            DescripcionCampo descripcionCampo = new DescripcionCampo();
                            descripcionCampo.idDescripcionCampo = cursor.getLong(idDescripcionCampoIndex);
                            descripcionCampo.idCampo = cursor.getLong(idCampoIndex);
                            if (cursor.isNull(nombreIndex)) {
                                descripcionCampo.nombre = null;
                            } else {
                                descripcionCampo.nombre = cursor.getText(nombreIndex);
                            }
                            // TipoCodigo is narrowed to int by a cast. Habilitado, EsPrincipal and
                            // MostrarDefecto use the nonzero-is-true rule.
                            descripcionCampo.tipoCodigo = (int) cursor.getLong(tipoCodigoIndex);
                            descripcionCampo.habilitado = ((int) cursor.getLong(habilitadoIndex)) != 0;
                            descripcionCampo.esPrincipal = ((int) cursor.getLong(esPrincipalIndex)) != 0;
                            descripcionCampo.mostrarDefecto = ((int) cursor.getLong(mostrarDefectoIndex)) != 0;
                            list.add(descripcionCampo);
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                case 9: {
                    // Reads enabled descriptions whether or not they are principal, in ascending
                    // IdDescripcionCampo order.
                    SqlStatement cursor = ((Database) obj).prepare("SELECT * FROM DescripcionCampo Where Habilitado = 1 order by IdDescripcionCampo Asc");
                    try {
                        int idDescripcionCampoIndex = CursorUtil.getColumnIndex(cursor, "IdDescripcionCampo");
                        int idCampoIndex = CursorUtil.getColumnIndex(cursor, "IdCampo");
                        int nombreIndex = CursorUtil.getColumnIndex(cursor, "Nombre");
                        int tipoCodigoIndex = CursorUtil.getColumnIndex(cursor, "TipoCodigo");
                        int habilitadoIndex = CursorUtil.getColumnIndex(cursor, "Habilitado");
                        int esPrincipalIndex = CursorUtil.getColumnIndex(cursor, "EsPrincipal");
                        int mostrarDefectoIndex = CursorUtil.getColumnIndex(cursor, "MostrarDefecto");
                        ArrayList list = new ArrayList();
                        while (cursor.step()) {
                            DescripcionCampo descripcionCampo = new DescripcionCampo();
                            descripcionCampo.idDescripcionCampo = cursor.getLong(idDescripcionCampoIndex);
                            descripcionCampo.idCampo = cursor.getLong(idCampoIndex);
                            if (cursor.isNull(nombreIndex)) {
                                descripcionCampo.nombre = null;
                            } else {
                                descripcionCampo.nombre = cursor.getText(nombreIndex);
                            }
                            descripcionCampo.tipoCodigo = (int) cursor.getLong(tipoCodigoIndex);
                            descripcionCampo.habilitado = ((int) cursor.getLong(habilitadoIndex)) != 0;
                            descripcionCampo.esPrincipal = ((int) cursor.getLong(esPrincipalIndex)) != 0;
                            descripcionCampo.mostrarDefecto = ((int) cursor.getLong(mostrarDefectoIndex)) != 0;
                            list.add(descripcionCampo);
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                case 10: {
                    // Uses the same query and mapping as case 8.
                    SqlStatement cursor = ((Database) obj).prepare("SELECT * FROM DescripcionCampo Where Habilitado = 1 and esPrincipal = 1 order by IdDescripcionCampo Asc");
                    try {
                        int idDescripcionCampoIndex = CursorUtil.getColumnIndex(cursor, "IdDescripcionCampo");
                        int idCampoIndex = CursorUtil.getColumnIndex(cursor, "IdCampo");
                        int nombreIndex = CursorUtil.getColumnIndex(cursor, "Nombre");
                        int tipoCodigoIndex = CursorUtil.getColumnIndex(cursor, "TipoCodigo");
                        int habilitadoIndex = CursorUtil.getColumnIndex(cursor, "Habilitado");
                        int esPrincipalIndex = CursorUtil.getColumnIndex(cursor, "EsPrincipal");
                        int mostrarDefectoIndex = CursorUtil.getColumnIndex(cursor, "MostrarDefecto");
                        ArrayList list = new ArrayList();
                        while (cursor.step()) {
                            DescripcionCampo descripcionCampo = new DescripcionCampo();
                            descripcionCampo.idDescripcionCampo = cursor.getLong(idDescripcionCampoIndex);
                            descripcionCampo.idCampo = cursor.getLong(idCampoIndex);
                            if (cursor.isNull(nombreIndex)) {
                                descripcionCampo.nombre = null;
                            } else {
                                descripcionCampo.nombre = cursor.getText(nombreIndex);
                            }
                            descripcionCampo.tipoCodigo = (int) cursor.getLong(tipoCodigoIndex);
                            descripcionCampo.habilitado = ((int) cursor.getLong(habilitadoIndex)) != 0;
                            descripcionCampo.esPrincipal = ((int) cursor.getLong(esPrincipalIndex)) != 0;
                            descripcionCampo.mostrarDefecto = ((int) cursor.getLong(mostrarDefectoIndex)) != 0;
                            list.add(descripcionCampo);
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                case 11: {
                    // Reads every description with no filter and no ORDER BY, so the row order is
                    // left to the database.
                    SqlStatement cursor = ((Database) obj).prepare("SELECT * FROM DescripcionCampo");
                    try {
                        int idDescripcionCampoIndex = CursorUtil.getColumnIndex(cursor, "IdDescripcionCampo");
                        int idCampoIndex = CursorUtil.getColumnIndex(cursor, "IdCampo");
                        int nombreIndex = CursorUtil.getColumnIndex(cursor, "Nombre");
                        int tipoCodigoIndex = CursorUtil.getColumnIndex(cursor, "TipoCodigo");
                        int habilitadoIndex = CursorUtil.getColumnIndex(cursor, "Habilitado");
                        int esPrincipalIndex = CursorUtil.getColumnIndex(cursor, "EsPrincipal");
                        int mostrarDefectoIndex = CursorUtil.getColumnIndex(cursor, "MostrarDefecto");
                        ArrayList list = new ArrayList();
                        while (cursor.step()) {
                            DescripcionCampo descripcionCampo = new DescripcionCampo();
                            descripcionCampo.idDescripcionCampo = cursor.getLong(idDescripcionCampoIndex);
                            descripcionCampo.idCampo = cursor.getLong(idCampoIndex);
                            if (cursor.isNull(nombreIndex)) {
                                descripcionCampo.nombre = null;
                            } else {
                                descripcionCampo.nombre = cursor.getText(nombreIndex);
                            }
                            descripcionCampo.tipoCodigo = (int) cursor.getLong(tipoCodigoIndex);
                            descripcionCampo.habilitado = ((int) cursor.getLong(habilitadoIndex)) != 0;
                            descripcionCampo.esPrincipal = ((int) cursor.getLong(esPrincipalIndex)) != 0;
                            descripcionCampo.mostrarDefecto = ((int) cursor.getLong(mostrarDefectoIndex)) != 0;
                            list.add(descripcionCampo);
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                case 12:
                    // Ignores the argument and returns a new model on each call.
                    return new ModelFactory.Model();
                case 13: {
                    CreationParams params = (CreationParams) obj;
                    // The argument must be a CreationParams. The HandleModel wraps whatever
                    // HandleFactory.fromParams builds from it.
                    return new HandleModel(HandleFactory.fromParams(params));
                }
                case 14: {
                    Context context = (Context) obj;
                    return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
                }
                case 15: {
                    // Returns the parent only when this node is the parent group's start node. If
                    // the parent's startId is 7, a node with id 7 gets the parent back and a node
                    // with id 8 gets null. A root node, which has no parent, gives null.
                    GraphNode node = (GraphNode) obj;
                    Object parent = node.parent;
                    if (parent == null) {
                        return null;
                    }
                    // The parent is assumed to be a GraphGroup. Any other parent type throws
                    // ClassCastException, which reaches the caller through the catch.
                    GraphGroup group = (GraphGroup) parent;
                    if (group.startInfo.startId == node.info.id) {
                        return parent;
                    }
                    return null;
                }
                case 16: {
                    // Same logic as case 15: the parent comes back only for its start node.
                    GraphNode node = (GraphNode) obj;
                    Object parent = node.parent;
                    if (parent == null) {
                        return null;
                    }
                    GraphGroup group = (GraphGroup) parent;
                    if (group.startInfo.startId == node.info.id) {
                        return parent;
                    }
                    return null;
                }
                case 17:
                    // Returns the node's own id, boxed as an Object.
                    return ((GraphNode) obj).info.id;
                case 18:
                    // Ignores the argument and returns a new DefaultModel on each call.
                    return new DefaultModel();
                case 19: {
                    Context context = (Context) obj;
                    // Gives the same result as case 0, computed through a local variable.
                    ContextWrapper contextWrapper = context instanceof ContextWrapper ? (ContextWrapper) context : null;
                    return contextWrapper != null ? contextWrapper.getBaseContext() : null;
                }
                case 20: {
                    Context context = (Context) obj;
                    // Returns the context itself when it is an Activity, otherwise null.
                    return (context instanceof Activity ? (Activity) context : null) != null ? (Activity) context : null;
                }
                case 21: {
                    GraphNode node = (GraphNode) obj;
                    // Returns the direct parent, which is null for a root node.
                    return node.parent;
                }
                case 22: {
                    GraphNode node = (GraphNode) obj;
                    // A node that is not a group has no start node, so it gives null. A group
                    // looks up the node whose id equals its startId.
                    if (!(node instanceof GraphGroup)) {
                        return null;
                    }
                    GraphGroup group = (GraphGroup) node;
                    return group.findNode(group.startInfo.startId);
                }
                case 23: {
                    View view = (View) obj;
                    ViewParent parent = view.getParent();
                    // Returns the parent only when it is a View. A detached view, whose parent is
                    // null, and a view at the top of its hierarchy, whose parent is a ViewParent
                    // but not a View, both give null.
                    return (parent instanceof View ? (View) parent : null) != null ? (View) parent : null;
                }
                case 24: {
                    View view = (View) obj;
                    // The controller may be stored under this tag key either through a
                    // WeakReference or directly, and both forms are accepted.
                    Object tag = view.getTag(2131231158);
                    WeakReference weakReference = tag instanceof WeakReference ? (WeakReference) tag : null;
                    if (weakReference != null) {
                        // A reference whose referent has been collected returns null here.
                        return (NodeController) weakReference.get();
                    }
                    if (tag instanceof NodeController) {
                        return (NodeController) tag;
                    }
                    return null;
                }
                case 25:
                    // Throws whatever the argument is. The exception passes through the catch and
                    // reaches the caller unchanged.
                    throw new StatusException(0);
                case 26:
                    // Gives true only when the argument is null.
                    return Boolean.valueOf(obj == null);
                case 27: {
                    // DISTINCT drops repeated ids. Only one column is selected, so each id is read
                    // at index 0.
                    SqlStatement cursor = ((Database) obj).prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    try {
                        ArrayList list = new ArrayList();
                        while (cursor.step()) {
                            list.add(cursor.getText(0));
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
                case 28: {
                    SqlStatement cursor = (SqlStatement) obj;
                    // Moves the caller's statement forward one row and reports whether a row is
                    // there. This branch does not close the statement, so closing it stays with
                    // the caller.
                    return Boolean.valueOf(cursor.step());
                }
                default: {
                    // Reads column 0 of every remaining row as an int, in row order, and
                    // CollectionUtil.build turns the gathered values into the result. The
                    // statement is not closed here. A statement with no remaining rows gives a
                    // build from an empty builder.
                    SqlStatement cursor = (SqlStatement) obj;
                    CollectionBuilder builder = new CollectionBuilder();
                    while (cursor.step()) {
                        builder.add(Integer.valueOf((int) cursor.getLong(0)));
                    }
                    return CollectionUtil.build(builder);
                }
            }
        } catch (Throwable e) {
            // sneakyThrow never returns. The throw keyword only tells the compiler that this path
            // ends, so apply needs no return after the catch.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T is not checked at run time, so any Throwable is
        // thrown as is. The compiler accepts this because T counts as the declared exception type.
        throw (T) thrown;
    }
}
