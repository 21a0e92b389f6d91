/*
 * Immutable pairing of a database handle with the query meant to run against it.
 */
package unnamed;

public final class DbQueryPair {
    public final DatabaseHandle database;
    public final DatabaseQuery query;

    public DbQueryPair(DatabaseHandle database, DatabaseQuery databaseQuery) {
        this.database = database;
        this.query = databaseQuery;
    }
}
