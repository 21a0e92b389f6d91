/*
 * Abstract base element subtype that adds no members of its own.
 */
package unnamed;

public abstract class BaseWrapper extends BaseElement {
}
