/*
 * Callback receiving a work identifier and whether that work needs rescheduling.
 */
package unnamed;

public interface ResultCallback
{
    void accept(final WorkIdentifier id, final boolean needsReschedule);
}
