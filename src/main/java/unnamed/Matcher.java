/*
 * Single-method predicate that tests a KotlinMatcherArg and returns a boolean.
 */
package unnamed;

public interface Matcher {
	public boolean test(KotlinMatcherArg arg);
}
