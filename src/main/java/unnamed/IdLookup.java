/*
 * Builds a LookupQuery with mode 2 from the given string, passes it with the stored Arg to
 * CursorUtil.O, and casts the result to Long.
 */
package unnamed;

public final class IdLookup {
	public final Arg source;
	public final ValueCache cache = new ValueCache(6);

	public IdLookup(Arg arg) {
		this.source = arg;
	}

	public final Long lookupId(String value) {
		LookupQuery query = new LookupQuery(value, 2);
		return (Long) CursorUtil.O(this.source, true, false, query);
	}
}
